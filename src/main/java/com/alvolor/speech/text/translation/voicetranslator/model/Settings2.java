/*
 * Holds a mutable set of settings values, most with a plain getter and setter, plus a second group
 * of setters named for the config parser that write into existing fields: retry count into
 * retries, title into label, message into tag, subscriptions into names and items into entries.
 * Its constructor reads the static Session.toggled flag and, while it is true, increments the
 * shared Logger.counter, which in turn decides whether later Session constructors flip that flag.
 * Setters store whatever reference they get, including null.
 */
package com.alvolor.speech.text.translation.voicetranslator.model;

import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;
import com.alvolor.speech.text.translation.voicetranslator.models.TranslationItem;

import java.util.ArrayList;

public class Settings2 {

    private int level, offset, limit, total;

    private int mode, quality = 0;

    /**
     * Step starts at 1 while the other ints start at 0, so getStep on a fresh object returns 1.
     */
    private int step = 1;

    private int start, end, retries = 0;

    private int flags = 0;

    /**
     * The lists start as empty, non-null instances, so callers can add to them before any setter
     * runs.
     */
    private ArrayList<TranslationItem> entries = new ArrayList<>();

    private ArrayList<String> names = new ArrayList<>();

    private String label = "", tag = "";

    private ArrayList<String> values = new ArrayList<>();

    public Settings2() {

        // Example: once a Session constructor has flipped toggled to true, each Settings2 built
        // afterwards adds 1 to the counter, and every Session built while the counter is non-zero
        // flips toggled again.
        if (Session.toggled) Logger.counter++;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Replaces the list reference rather than copying its contents, so later changes to the passed
     * list show through getValues.
     */
    public void setValues(ArrayList<String> values) {
        this.values = values;
    }

    public String getLabel() {
        return label;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public String getTag() {
        return tag;
    }

    public void setEntries(ArrayList<TranslationItem> entries) {
        this.entries = entries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getMode() {
        return mode;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getStep() {
        return step;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getRetries() {
        return retries;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getQuality() {
        return quality;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getEnd() {
        return end;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLevel() {
        return level;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<TranslationItem> getEntries() {
        return entries;
    }

    public int getFlags() {
        return flags;
    }

    // Values the config parser sets; the retries, label, tag, names and entries above are the
    // retry count, title, message, subscriptions and items.
    private int version, minimumVersion, delay, targetLanguage, timeout, frequency, priority, status;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setMinimumVersion(int minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setTargetLanguage(int targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Writes the same field as setRetries, so setRetryCount(3) makes getRetries return 3.
     */
    public void setRetryCount(int retryCount) {
        this.retries = retryCount;
    }

    public void setTitle(String title) {
        this.label = title;
    }

    public void setMessage(String message) {
        this.tag = message;
    }

    /**
     * Replaces the same list that getNames returns, so a list set earlier through setNames is
     * dropped.
     */
    public void setSubscriptions(ArrayList<String> subscriptions) {
        this.names = subscriptions;
    }

    public void setItems(ArrayList<TranslationItem> items) {
        this.entries = items;
    }
}
