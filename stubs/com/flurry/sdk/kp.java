// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.alvolor.speech.text.translation.voicetranslator.models.TranslationItem;

/** The first ad network of the waterfall; its loads fail with no fill. */
public class kp {
    private static final kp INSTANCE = new kp();

    public static kp a() {
        return INSTANCE;
    }

    public void a(Activity activity, ViewGroup container, TranslationItem item, int counter, String provider, kt listener) {
        listener.a(provider, 3);
    }

    public void b() {
    }
}
