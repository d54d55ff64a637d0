package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Covers the screen while a full-screen ad opens.
 */
public class DialogAd extends Dialog {
    public DialogAd(Activity activity) {
        super(activity);
        // Neither the back key nor an outside touch can close it; only code dismisses it.
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }
}
