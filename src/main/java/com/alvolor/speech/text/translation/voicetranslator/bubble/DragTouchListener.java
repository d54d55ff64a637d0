/*
 * Moves the overlay up and down with the finger, keeping the start y and the offset in
 * AdOverlayView's shared fields. On release it dismisses the overlay through DismissRunnable if
 * the offset passes the swipe threshold; otherwise it returns the overlay to its resting position.
 */
package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag an overlay ad up and down; a swipe past the threshold dismisses it.
 */
class DragTouchListener extends GestureTouchListener {
    DragTouchListener(AdOverlayView overlay, Context context) {
        super(overlay);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen y is used so the overlay's own translation doesn't move the reference point
        // during a drag.
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AdOverlayView.setTouchY(overlay, y);
                AdOverlayView.setLastTouchTime(overlay, event.getEventTime());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: down at y 800, move to 650 gives an offset of -150 and moves the
                // overlay up by 150 px.
                AdOverlayView.setDragOffset(overlay, y - AdOverlayView.getTouchY(overlay));
                overlay.setTranslationY(AdOverlayView.getDragOffset(overlay));
                return true;
            case MotionEvent.ACTION_UP:
                // The absolute value is compared, so a swipe past the threshold up or down
                // dismisses alike.
                if (Math.abs(AdOverlayView.getDragOffset(overlay)) > AdOverlayView.getSwipeThreshold(overlay)) {
                    new DismissRunnable(overlay).run();
                } else {
                    overlay.setTranslationY(0);
                }
                return true;
            default:
                // Actions not handled above, such as ACTION_CANCEL, return false.
                return false;
        }
    }
}
