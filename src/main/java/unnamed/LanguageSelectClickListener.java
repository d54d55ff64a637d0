package unnamed;

import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import app.adapters.LanguageAdapter;
import app.ui.ids.callback.LanguageSelectorInterface;

/**
 * Row click in LanguageListAdapter; kind 0 reports the full language, kind 1 only its langMean and
 * code. position is the adapter position handed back to the selector.
 */
public final class LanguageSelectClickListener implements View.OnClickListener {
    public final int kind;

    public final int position;

    public final Object owner;

    public final Object language;

    public LanguageSelectClickListener(int kind, int position, Object owner, Object language) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LanguageSelectorInterface languageSelectorInterface = ((LanguageAdapter) this.owner).selectorInterface;
                // With no selector attached the click does nothing.
                if (languageSelectorInterface != null) {
                    LanguageModel languageModel = (LanguageModel) this.language;
                    // Argument order is name, code, country code, langMean, position; the
                    // interface relies on this order.
                    languageSelectorInterface.onLanguageSelected(languageModel.langName, languageModel.langCode, languageModel.countryCode, languageModel.langMean, this.position);
                    return;
                }
                return;
            case 1:
                LanguageSelectorInterface languageSelectorInterface2 = ((LanguageAdapter) this.owner).selectorInterface;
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
