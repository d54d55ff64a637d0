package com.alvolor.speech.text.translation.voicetranslator.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvolor.speech.text.translation.voicetranslator.bubble.WebBridge;
import com.flurry.sdk.km;

/**
 * Builds the ad kit's ad views. No ad network is reached: the view stays empty and the callback
 * hears that the ad failed.
 */
public class ViewHelper {
    public static Object createAdView(Context context, int sdk, String adSpaceId, km callback, WebBridge bridge,
                                      View.OnTouchListener touchListener, Object extras) {
        // The empty frame still carries the touch listener and is returned for addView.
        FrameLayout ad = new FrameLayout(context);
        ad.setOnTouchListener(touchListener);
        // Failure is reported before the caller gets the view.
        callback.b(ad, "no fill");
        return ad;
    }

    public static void addView(ViewGroup parent, Object view) {
        // Anything that is not a View throws ClassCastException.
        parent.addView((View) view);
    }
}
