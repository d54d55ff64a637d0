/*
 * Base class for the overlay's touch listeners; it holds the AdOverlayView they move or read, and
 * subclasses supply onTouch.
 */
package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.view.View;

/**
 * Touch handling of an overlay ad.
 */
abstract class GestureTouchListener implements View.OnTouchListener {
    final AdOverlayView overlay;

    GestureTouchListener(AdOverlayView overlay) {
        this.overlay = overlay;
    }
}
