package com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel;

import java.util.List;

/**
 * The "data" member of a translation response.
 */
public class Data {
    /**
     * Filled from "translations"; null when that member is missing.
     */
    private List<Translation> translations;

    public List<Translation> getTranslations() {
        return translations;
    }
}
