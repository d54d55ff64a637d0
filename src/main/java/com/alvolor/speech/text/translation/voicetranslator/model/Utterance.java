package com.alvolor.speech.text.translation.voicetranslator.model;

/**
 * A plain holder for an utterance's strings, numeric fields and two flags, with no checks between
 * start and end.
 */
public class Utterance {

    private String label, value, name;

    private int weight, position, start, end;

    /**
     * Both flags start false; enabled gets that value from the boolean field default rather than
     * an initializer.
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
}
