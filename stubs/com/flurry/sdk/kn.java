// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.view.MotionEvent;
import android.view.View;

/** The default touch handling of an ad view: touches go to the view itself. */
public class kn implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
