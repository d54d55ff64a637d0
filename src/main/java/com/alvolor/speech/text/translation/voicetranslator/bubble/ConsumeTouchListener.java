package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on an overlay ad from reaching what lies beneath it.
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final AdOverlayView overlay;

    ConsumeTouchListener(AdOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true claims every touch, so views beneath the overlay never receive it.
        return true;
    }
}
