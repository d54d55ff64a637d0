// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

/** An ad view callback: loaded (a) or failed (b). */
public abstract class km {
    private final boolean middlewareOnly;

    public km(boolean middlewareOnly) {
        this.middlewareOnly = middlewareOnly;
    }

    public void a(Object adAdapter, String error) {
    }

    public void b(Object adAdapter, String error) {
    }
}
