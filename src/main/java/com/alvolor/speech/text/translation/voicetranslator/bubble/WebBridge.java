package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.content.Context;

/**
 * Links an overlay ad's page to its overlay.
 */
public class WebBridge {
    /**
     * Both references are kept as given; neither is checked for null.
     */
    final AdOverlayView overlay;
    final Context context;

    public WebBridge(AdOverlayView overlay, Context context) {
        this.overlay = overlay;
        this.context = context;
    }
}
