/*
 * Forwards a tap on a language row to the selector interface held by the owning LanguageAdapter,
 * and does nothing when that interface is null. The language and position are fixed when the
 * listener is built. A row rebound to another position therefore needs a new listener to report
 * the right position.
 */
package unnamed;

import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import app.adapters.LanguageAdapter;
import app.ui.ids.callback.LanguageSelectorInterface;

/**
 * Row click in LanguageAdapter; kind 0 reports the full language, kind 1 only its langMean and
 * code. position is the adapter position handed back to the selector.
 */
public final class LanguageSelectClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Passed through unchanged; it is not checked against the adapter's current item count.
     */
    public final int position;

    /**
     * Its selectorInterface is read at click time, not at construction, so the interface in place
     * at the tap is the one called.
     */
    public final LanguageAdapter owner;

    public final LanguageModel language;

    public LanguageSelectClickListener(int kind, int position, LanguageAdapter owner, LanguageModel language) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LanguageSelectorInterface languageSelectorInterface = this.owner.selectorInterface;
                if (languageSelectorInterface != null) {
                    // The model's fields are read when the tap happens, so changes made to them
                    // after binding are the ones reported.
                    languageSelectorInterface.onLanguageSelected(this.language.langName, this.language.langCode, this.language.countryCode, this.language.langMean, this.position);
                    return;
                }
                return;
            case 1:
                LanguageSelectorInterface languageSelectorInterface2 = this.owner.selectorInterface;
                if (languageSelectorInterface2 != null) {
                    // Only langMean, langCode and position are sent; langName and countryCode are
                    // left out.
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
