package unnamed;

import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import app.adapters.LanguageAdapter;
import app.ui.ids.callback.LanguageSelectorInterface;

/**
 * Same as LanguageSelectClickListener, but owner is a LanguageAdapter.LanguageViewHolder whose
 * adapter holds the selector.
 */
public final class LanguageSelectClickListener2 implements View.OnClickListener {
    public final int kind;

    public final int position;

    public final Object owner;

    public final Object language;

    public LanguageSelectClickListener2(int kind, int position, Object owner, Object language) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LanguageSelectorInterface languageSelectorInterface = ((LanguageAdapter.LanguageViewHolder) this.owner).adapter.selectorInterface;
                // With no selector attached the click does nothing.
                if (languageSelectorInterface != null) {
                    LanguageModel languageModel = (LanguageModel) this.language;
                    // Argument order is name, code, country code, langMean, position, matching the
                    // interface.
                    languageSelectorInterface.onLanguageSelected(languageModel.langName, languageModel.langCode, languageModel.countryCode, languageModel.langMean, this.position);
                    return;
                }
                return;
            case 1:
                LanguageSelectorInterface languageSelectorInterface2 = ((LanguageAdapter.LanguageViewHolder) this.owner).adapter.selectorInterface;
                if (languageSelectorInterface2 != null) {
                    LanguageModel languageModel2 = (LanguageModel) this.language;
                    languageSelectorInterface2.onLanguageSpeak(languageModel2.langMean, languageModel2.langCode, this.position);
                    return;
                }
                return;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
