/*
 * Writes each reported exception to Logcat under the ErrorReporter tag, with its code. One shared
 * instance is returned whatever context is passed.
 */
package com.alvolor.speech.text.translation.voicetranslator.reporting;

import android.content.Context;
import android.util.Log;

/**
 * The ad kit's error log.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void reportError(Exception exception, int code) {
        Log.e("ErrorReporter", "error " + code, exception);
    }
}
