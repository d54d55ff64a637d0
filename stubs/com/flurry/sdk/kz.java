// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.content.res.Resources;

/** Time and screen size. */
public class kz {
    public static long a() {
        return System.currentTimeMillis();
    }

    /** The screen's shorter side in pixels. */
    public static int c() {
        return Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
    }
}
