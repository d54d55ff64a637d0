/*
 * Holds one utterance as a mutable bean with two groups of values: display-style ones such as
 * label, value, weight and position, and ones the config parser fills in, namely id, source and
 * target languages, text, its translation and the favorite and outgoing flags. Unlike Session and
 * Settings2, each accessor pair here owns its own field and nothing is static, so instances share
 * no state.
 */
package com.alvolor.speech.text.translation.voicetranslator.model;

public class Utterance {

    private String label, value, name;

    private int weight, position, start, end;

    /**
     * Visible is set to false explicitly and enabled defaults to false, so both are false until
     * their setters run.
     */
    private boolean visible = false, enabled;

    public String getName() {
        return name;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getStart() {
        return start;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    // Fields the config parser reads and writes.
    private int id, sourceLanguage, targetLanguage;
    /**
     * Text and translation stay null until set, so callers reading them on a fresh utterance get
     * null.
     */
    private String text, translation;
    /**
     * Both flags default to false.
     */
    private boolean favorite, outgoing;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setSourceLanguage(int sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public int getSourceLanguage() {
        return sourceLanguage;
    }

    public void setTargetLanguage(int targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public int getTargetLanguage() {
        return targetLanguage;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    /**
     * Stored apart from text, so setting a translation leaves the original text unchanged.
     */
    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getTranslation() {
        return translation;
    }
}
