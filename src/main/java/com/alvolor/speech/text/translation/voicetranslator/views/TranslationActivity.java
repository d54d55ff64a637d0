package com.alvolor.speech.text.translation.voicetranslator.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The ad kit's host screen: it walks its config's ad waterfall and closes with a code that says
 * how it ended.
 */
public class TranslationActivity extends Activity {
    /** The ad that is loading, which can be let go. */
    public interface AdLoader {
        void unregister();
    }

    /** The ad network that answered. */
    public interface Translator {
        String getLabel();
    }

    /**
     * These statics are shared by every instance and keep their values after a screen closes.
     */
    public static int debugLevel;
    public static boolean loadInProgress;
    public static boolean handled;
    public static boolean ready;
    public static boolean active;
    public static String mode;
    public static AdLoader adLoader;
    public static ViewGroup sourceContainer;
    public static ViewGroup targetContainer;
    private static Translator translator;

    public int launchCount;
    public boolean shown;
    public boolean created;
    public int closeCode;

    /** Tries the ad at index of the waterfall; past its end the screen closes. */
    public static void startAt(TranslationActivity activity, int index, Object config, List<?> items) {
        // Only running past the end is handled here. An index at or beyond the list's size closes
        // with code 21.
        if (index >= items.size()) {
            activity.closeActivity(21);
        }
    }

    /** Shows the loaded ad of the given network. */
    public static void start(TranslationActivity activity, String provider) {
        // This only sets the shared ready flag.
        ready = true;
    }

    public static View getBottomPanel(TranslationActivity activity) {
        // This returns the shared target container, whichever screen is passed in.
        return targetContainer;
    }

    public static Context getHostActivity(TranslationActivity activity) {
        return activity;
    }

    public static Translator getTranslator() {
        return translator;
    }

    public void closeActivity(int code) {
        // The code is stored before finish so it can still be read afterwards. Clearing active
        // affects every instance.
        closeCode = code;
        active = false;
        finish();
    }
}
