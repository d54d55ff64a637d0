/*
 * Starts UserInputActivity from the given activity with an explicit intent and no extras; the
 * calling activity stays on the back stack.
 */
package com.alvolor.speech.text.translation.voicetranslator.messaging;

import android.app.Activity;
import android.content.Intent;

import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity;

/**
 * Opens the text translation screen.
 */
public class Translate {
    public static void text(Activity activity) {
        activity.startActivity(new Intent(activity, UserInputActivity.class));
    }
}
