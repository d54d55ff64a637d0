package app.ui.ids.callback;

/**
 * What a language list asks of its picker screen.
 */
public interface LanguageSelectorInterface {
    void setLoading(boolean isLoading);

    void onLanguageSelected(String langName, String langCode, String countryCode, String langMean, int position);

    void onLanguageSpeak(String langMean, String langCode, int position);
}
