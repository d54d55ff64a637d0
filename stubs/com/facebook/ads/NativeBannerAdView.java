// Stand-in for Facebook Audience Network (not served): renders a loaded native banner.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type { HEIGHT_100 }

    /**
     * Returns an empty TextView, not the SDK's rendered banner.
     */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new TextView(context);
    }
}
