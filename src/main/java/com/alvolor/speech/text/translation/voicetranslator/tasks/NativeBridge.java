package com.alvolor.speech.text.translation.voicetranslator.tasks;

import android.content.Context;

/**
 * The ad kit's native hooks; there is no native part here, so enabled stays false.
 */
public class NativeBridge {
    public static boolean enabled;

    /**
     * Always returns null, as getHandle does, and attach does nothing, so callers must accept
     * null.
     */
    public static Object createService(Context context) {
        return null;
    }

    public static Object getHandle(Object service) {
        return null;
    }

    public static void attach(Object service, Object result, Object handle) {
    }
}
