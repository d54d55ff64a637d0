/*
 * Forwards a tap on a language row to the selector interface, reached through the view holder's
 * adapter, not through the adapter directly. Kind 0 reports the full language through
 * onLanguageSelected. Kind 1 reports langMean, langCode and position through onLanguageSpeak. A
 * null interface makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import app.adapters.LanguageAdapter;
import app.ui.ids.callback.LanguageSelectorInterface;

public final class LanguageSelectClickListener2 implements View.OnClickListener {
    public final int kind;

    /**
     * Adapter position captured when the listener was built and handed back unchanged.
     */
    public final int position;

    /**
     * Only its adapter field is used. The field is read at each tap, so the interface current at
     * that moment is called.
     */
    public final LanguageAdapter.LanguageViewHolder owner;

    public final LanguageModel language;

    public LanguageSelectClickListener2(int kind, int position, LanguageAdapter.LanguageViewHolder owner, LanguageModel language) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LanguageSelectorInterface languageSelectorInterface = this.owner.adapter.selectorInterface;
                if (languageSelectorInterface != null) {
                    languageSelectorInterface.onLanguageSelected(this.language.langName, this.language.langCode, this.language.countryCode, this.language.langMean, this.position);
                    return;
                }
                return;
            case 1:
                LanguageSelectorInterface languageSelectorInterface2 = this.owner.adapter.selectorInterface;
                if (languageSelectorInterface2 != null) {
                    // Unlike kind 0, the language name and country code are not passed here.
                    languageSelectorInterface2.onLanguageSpeak(this.language.langMean, this.language.langCode, this.position);
                    return;
                }
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
