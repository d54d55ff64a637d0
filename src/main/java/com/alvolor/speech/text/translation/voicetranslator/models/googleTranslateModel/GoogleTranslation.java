package com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel;

/**
 * A Cloud Translation v2 response: {"data":{"translations":[{"translatedText":...}]}}.
 */
public class GoogleTranslation {
    /**
     * Null when the response has no "data" member, as in an error body.
     */
    private Data data;

    public Data getData() {
        return data;
    }
}
