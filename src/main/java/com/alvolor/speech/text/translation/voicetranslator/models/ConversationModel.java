/*
 * Room entity stored in the conversation table. Room reads and writes each column through its
 * getter and setter pair, so a new persisted field needs both. A row holds one utterance and its
 * translation, with language name, language code and country code for each side. The id stays 0
 * until Room inserts the row.
 */
package com.alvolor.speech.text.translation.voicetranslator.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One conversation row: what was said on one side (origin "left" or "right"; "ad" for an ad row
 * in the list) and its translation, with both languages.
 */
@Entity(tableName = "conversation")
public class ConversationModel {
    /**
     * autoGenerate treats 0 as unset, so a new model inserted with the default id gets the next
     * free id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String inputWord;
    private String translatedWord;
    /**
     * groupPair is stored exactly as given; nothing in this class builds or parses it.
     */
    private String groupPair;
    /**
     * origin is free text; this class does not check it against the values in the class comment.
     */
    private String origin;
    private String inputWordLangName;
    private String inputWordLangCode;
    private String inputWordCountryCode;
    private String translatedWordLangName;
    private String translatedWordLangCode;
    private String translatedWordCountryCode;
    /**
     * speaking is a plain int column starting at 0; this class gives its values no meaning.
     */
    private int speaking;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputWord() {
        return inputWord;
    }

    public void setInputWord(String inputWord) {
        this.inputWord = inputWord;
    }

    public String getTranslatedWord() {
        return translatedWord;
    }

    public void setTranslatedWord(String translatedWord) {
        this.translatedWord = translatedWord;
    }

    public String getGroupPair() {
        return groupPair;
    }

    public void setGroupPair(String groupPair) {
        this.groupPair = groupPair;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getInputWordLangName() {
        return inputWordLangName;
    }

    public void setInputWordLangName(String inputWordLangName) {
        this.inputWordLangName = inputWordLangName;
    }

    public String getInputWordLangCode() {
        return inputWordLangCode;
    }

    public void setInputWordLangCode(String inputWordLangCode) {
        this.inputWordLangCode = inputWordLangCode;
    }

    public String getInputWordCountryCode() {
        return inputWordCountryCode;
    }

    public void setInputWordCountryCode(String inputWordCountryCode) {
        this.inputWordCountryCode = inputWordCountryCode;
    }

    public String getTranslatedWordLangName() {
        return translatedWordLangName;
    }

    public void setTranslatedWordLangName(String translatedWordLangName) {
        this.translatedWordLangName = translatedWordLangName;
    }

    public String getTranslatedWordLangCode() {
        return translatedWordLangCode;
    }

    public void setTranslatedWordLangCode(String translatedWordLangCode) {
        this.translatedWordLangCode = translatedWordLangCode;
    }

    public String getTranslatedWordCountryCode() {
        return translatedWordCountryCode;
    }

    public void setTranslatedWordCountryCode(String translatedWordCountryCode) {
        this.translatedWordCountryCode = translatedWordCountryCode;
    }

    public int getSpeaking() {
        return speaking;
    }

    public void setSpeaking(int speaking) {
        this.speaking = speaking;
    }
}
