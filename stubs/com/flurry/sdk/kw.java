// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.app.Activity;
import android.util.Log;

/** Screen-level ad events, written to the log. */
public class kw {
    public static void b(Activity activity, String category, String action, String label) {
        Log.d("kw", category + " " + action + " " + label);
    }
}
