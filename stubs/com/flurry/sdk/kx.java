// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.content.Context;
import android.util.Log;

/** Event tracking, written to the log. */
public class kx {
    private static final kx INSTANCE = new kx();

    public static kx a(Context context) {
        return INSTANCE;
    }

    public void a(String category, String action, String label, String value) {
        Log.d("kx", category + " " + action + " " + label + " " + value);
    }

    public void c(String label) {
        Log.d("kx", "click " + label);
    }

    public void e(String trackingId) {
        Log.d("kx", "impression " + trackingId);
    }
}
