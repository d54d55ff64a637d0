package com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel;

/**
 * One translated text of a translation response.
 */
public class Translation {
    /**
     * The name must stay translatedText to match the response key.
     */
    private String translatedText;

    public String getTranslatedText() {
        return translatedText;
    }
}
