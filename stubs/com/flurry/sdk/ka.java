// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.content.Context;

/** Binds a service handle to the SDK; nothing to bind here. */
public class ka {
    public static Object a(Context context, Object service) {
        return null;
    }
}
