// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.app.Activity;
import android.view.ViewGroup;

/** The second ad network of the waterfall; its loads fail with no fill. */
public class kq {
    private static final kq INSTANCE = new kq();

    public static kq a() {
        return INSTANCE;
    }

    public void a(Activity activity, ViewGroup container, String id, String key, int counter, String provider, kt listener) {
        listener.a(provider, 3);
    }

    public void a(Activity activity, ViewGroup container, String id, int counter, String provider, String extra, kt listener) {
        listener.a(provider, 3);
    }

    public void b() {
    }
}
