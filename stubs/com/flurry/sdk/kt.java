// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.view.ViewGroup;

/** An ad waterfall listener: closed, failed, loaded, shown, clicked. */
public interface kt {
    void a();

    void a(String provider, int code);

    void a(String provider, ViewGroup container);

    void b();

    void c();
}
