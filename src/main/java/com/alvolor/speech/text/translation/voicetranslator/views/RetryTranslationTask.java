package com.alvolor.speech.text.translation.voicetranslator.views;

import java.util.List;

/**
 * One step of the ad waterfall: its screen, its place in the list and the config it came from.
 */
public class RetryTranslationTask {
    public final TranslationActivity activity;
    /**
     * This is the position in items. startAt closes the screen once it reaches items.size().
     */
    public final int index;
    public final Object config;
    /**
     * The list is held as given, not copied.
     */
    public final List<?> items;

    public RetryTranslationTask(TranslationActivity activity, int index, Object config, List<?> items) {
        this.activity = activity;
        this.index = index;
        this.config = config;
        this.items = items;
    }
}
