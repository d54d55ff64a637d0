/*
 * Holds one session's data as a mutable bean with getters and setters, where some fields go by two
 * names: name and title both use title, description and text both use text, and utterances and
 * items share one list. Building a session may flip the static toggled flag, which the Settings2
 * constructor reads before bumping Logger.counter, so the order in which these objects are built
 * changes both shared values.
 */
package com.alvolor.speech.text.translation.voicetranslator.model;

import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;

import java.util.ArrayList;

public class Session {

    private int length, rank, index, score;
    private boolean active, done = false;
    private String title, text;

    /**
     * Static and unsynchronized, so every Session in the process shares this one flag; Settings2
     * adds 1 to Logger.counter on construction only while it is true.
     */
    public static boolean toggled = false;

    /**
     * Stays null until setItems or setUtterances runs, so getItems and getUtterances return null
     * on a fresh session.
     */
    private ArrayList<Utterance> items = null;

    public Session() {

        // the shared flag only ends up flipped while the counter is non-zero
        toggled = !toggled;
        // Example: with the counter at 0 the first flip is undone here and toggled keeps its
        // value; with the counter at 2 only one flip happens, so false becomes true.
        if (Logger.counter == 0) {
            toggled = !toggled;
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setItems(ArrayList<Utterance> items) {
        this.items = items;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public int getScore() {
        return score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isDone() {
        return done;
    }

    public int getRank() {
        return rank;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getLength() {
        return length;
    }

    public ArrayList<Utterance> getItems() {
        return items;
    }

    public boolean isActive() {
        return active;
    }

    // Fields the config parser reads and writes; the title, text and items above are the name,
    // description and utterances.
    private int sourceLanguage, targetLanguage, order, count;
    private boolean pinned, enabled;

    /**
     * Writes the same field as setTitle, so whichever runs last wins; setName("a") then
     * setTitle("b") makes getName return b.
     */
    public void setName(String name) {
        this.title = name;
    }

    public String getName() {
        return title;
    }

    public void setDescription(String description) {
        this.text = description;
    }

    public String getDescription() {
        return text;
    }

    public void setUtterances(ArrayList<Utterance> utterances) {
        this.items = utterances;
    }

    public ArrayList<Utterance> getUtterances() {
        return items;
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

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
