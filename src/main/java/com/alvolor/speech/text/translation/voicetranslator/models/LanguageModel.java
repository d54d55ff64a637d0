package com.alvolor.speech.text.translation.voicetranslator.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A language: code, English name, its own name ("mean") and country code; stored as a recently
 * picked language with the side it was picked for (origin).
 */
@Entity(tableName = "recent_language")
public class LanguageModel {
    /**
     * langName is the key, so a second language with the same name collides with the first; it is
     * initialised so it is never null.
     */
    @PrimaryKey
    @NonNull
    public String langName = "";
    public String langCode;
    public String langMean;
    public String countryCode;
    public String origin;
    public int isSelected;

    public LanguageModel() {
    }

    /**
     * Room ignores this constructor and uses the empty one; origin and isSelected keep their
     * defaults here.
     */
    @Ignore
    public LanguageModel(String langCode, @NonNull String langName, String langMean, String countryCode) {
        this.langCode = langCode;
        this.langName = langName;
        this.langMean = langMean;
        this.countryCode = countryCode;
    }
}
