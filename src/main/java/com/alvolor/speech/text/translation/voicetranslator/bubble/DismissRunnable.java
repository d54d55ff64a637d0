package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.view.View;

/**
 * Takes an overlay ad off the screen and tells its reporter it closed.
 */
class DismissRunnable implements Runnable {
    final AdOverlayView overlay;

    DismissRunnable(AdOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        // The hidden flag is set before the view goes and before the reporter hears of it; with no
        // reporter that step is skipped.
        AdOverlayView.setHidden(overlay, true);
        overlay.setVisibility(View.GONE);
        if (AdOverlayView.getReporter(overlay) != null) {
            AdOverlayView.getReporter(overlay).a();
        }
    }
}
