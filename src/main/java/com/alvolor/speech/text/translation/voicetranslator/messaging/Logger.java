package com.alvolor.speech.text.translation.voicetranslator.messaging;

import android.util.Log;

/**
 * The ad kit's log. count and counter are its shared switches; they stay 0.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    /**
     * Static ints without synchronization; both start at 0.
     */
    public static int count;
    public static int counter;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("Logger", message);
    }
}
