/*
 * Builds a self-dismissing ad overlay: the constructor stores the config, context and reporter,
 * then init() builds the ad view inside a FrameLayout container, slides it in with a spring and
 * schedules a timed dismiss. The package-level static accessors let AdCallback, the touch
 * listeners and the dismiss runnable read and change the overlay's private state. AdCallback uses
 * the hidden flag so its load handling reports only once. The static block fills the strings table
 * used for the analytics call in init().
 */
package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.flurry.sdk.kn;
import com.flurry.sdk.kt;
import com.flurry.sdk.kx;
import com.flurry.sdk.kz;
import com.alvolor.speech.text.translation.voicetranslator.helper.ViewHelper;
import com.alvolor.speech.text.translation.voicetranslator.models.TranslationItem;

public class AdOverlayView extends RelativeLayout {
    private static final String[] strings;

    private String adSpaceId;
    private Context context;
    private TranslationItem config;
    private boolean animating;
    private boolean hidden;
    private kt reporter;

    private SpringAnimation slideAnimation;
    private SpringAnimation dismissAnimation;

    private Object ad;
    private int lastY;
    private int dragOffset;
    private int offsetY;
    private int touchY;
    private int swipeThreshold;
    private long lastTouchTime;

    private LayoutParams layoutParams;
    private GestureTouchListener touchHandler = new DragTouchListener(this, context);

    FrameLayout container;

    public AdOverlayView(Context context, TranslationItem config, kt reporter) {
        super(context);

        this.context = context;
        this.config = config;
        this.hidden = false;
        this.reporter = reporter;

        // A third of whatever kz.c() returns; for example, 1800 gives a threshold of 600, and
        // integer division drops any remainder.
        this.swipeThreshold = kz.c() / 3;

        init();
    }

    private void scheduleDismiss() {
        if (config.getDismissDelay() > 0) {
            // The configured delay is in seconds and postDelayed takes milliseconds, so 5 becomes
            // 5000; a delay of zero or less schedules nothing.
            new Handler().postDelayed(new DismissRunnable(this), config.getDismissDelay() * 1000);
        }
    }

    private void init() {

        container = new FrameLayout(context);

        // This flag decides whether a type 1 overlay keeps the drag listener or is rebuilt with a
        // plain kn listener.
        int strategy = LoadingDialog.fallbackEnabled;

        setBackgroundColor(0);
        setBackgroundResource(android.R.color.transparent);

        try {
            adSpaceId = config.getAdSpaceId();
            int type = config.getType();
            try {
                // With type 1 and strategy 0 only this call runs; with type 1 and a nonzero
                // strategy, the second call also runs and its view replaces this one in ad.
                if (type == 1) {
                    ad = ViewHelper.createAdView(context, Build.VERSION.SDK_INT, adSpaceId, new AdCallback(this, true), new WebBridge(this, context), touchHandler, null);
                }
                // other types, or type 1 with the flag set, get a plain kn listener
                if (type != 1 || strategy != 0) {
                    ad = ViewHelper.createAdView(context, Build.VERSION.SDK_INT, adSpaceId, new AdCallback(this, true), new WebBridge(this, context), new kn(), null);
                }
            } catch (Exception e) {
                // Rethrown to the outer catch, which prints the trace and skips the rest of the
                // setup, including the analytics call; the animation and dismiss below still run.
                throw e;
            }
            try {
                // A null ad leaves the container detached, although the slide animation below
                // still targets it.
                if (ad != null) {
                    ViewHelper.addView(container, ad);
                    ViewHelper.addView(this, container);
                }
            } catch (Exception e) {
                throw e;
            }

            // Types other than 1 get a full-size layer that takes touches. It is added after the
            // container, so it sits above the ad in drawing order.
            if (config.getType() != 1) {
                LayoutParams consumeTouchLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                RelativeLayout consumeTouchLayout = new RelativeLayout(context);
                consumeTouchLayout.setOnTouchListener(new ConsumeTouchListener(this));
                consumeTouchLayout.setLayoutParams(consumeTouchLayoutParams);
                ViewHelper.addView(this, consumeTouchLayout);
            }

            kx analytics = kx.a(context);
            String trackingId = config.getTrackingId();
            String[] values = strings;
            // Reads the three entries of the static strings table, so that table must already be
            // filled.
            analytics.a(trackingId, values[1], values[0], values[2]);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The container drops from 200 px above its place to 0. A damping ratio below 1 is
        // underdamped, so it overshoots slightly before settling.
        slideAnimation = createSpring(container, SpringAnimation.Y, -200f, 0f, 350f, 0.4f);
        slideAnimation.start();

        // Runs even if building the ad failed, because it is outside the try.
        scheduleDismiss();
    }

    /**
     * Returns the animation without starting it; callers start it when they need it.
     */
    public static SpringAnimation createSpring(View view, DynamicAnimation.ViewProperty animation, float from, float to, float stiffnessParam, float dampingparam) {
        SpringAnimation anim = new SpringAnimation(view, animation);
        anim.setStartValue(from);
        SpringForce springForce = new SpringForce(to);
        springForce.setStiffness(stiffnessParam);
        springForce.setDampingRatio(dampingparam);
        anim.setSpring(springForce);
        return anim;
    }

    /**
     * Each setter below stores its value on the given view and returns that same value. This lets
     * the package's listeners and callbacks change private state in one expression.
     */
    static int setDragOffset(AdOverlayView view, int dragOffset) {
        view.dragOffset = dragOffset;
        return dragOffset;
    }

    static long setLastTouchTime(AdOverlayView view, long lastTouchTime) {
        view.lastTouchTime = lastTouchTime;
        return lastTouchTime;
    }

    static SpringAnimation setDismissAnimation(AdOverlayView view, SpringAnimation dismissAnimation) {
        view.dismissAnimation = dismissAnimation;
        return dismissAnimation;
    }

    static LayoutParams setOverlayParams(AdOverlayView view, LayoutParams layoutParams) {
        view.layoutParams = layoutParams;
        return layoutParams;
    }

    static kt getReporter(AdOverlayView view) {
        return view.reporter;
    }

    /**
     * AdCallback calls this from its load callback, replacing the view made in init() with
     * whatever object the callback receives.
     */
    static Object setAd(AdOverlayView view, Object ad) {
        view.ad = ad;
        return ad;
    }

    static boolean setAnimating(AdOverlayView view, boolean animating) {
        view.animating = animating;
        return animating;
    }

    static int setLastY(AdOverlayView view, int lastY) {
        view.lastY = lastY;
        return lastY;
    }

    static LayoutParams getOverlayParams(AdOverlayView view) {
        return view.layoutParams;
    }

    /**
     * Once AdCallback sets this to true, later load callbacks skip the tracking, logging and
     * reporter calls.
     */
    static boolean setHidden(AdOverlayView view, boolean hidden) {
        view.hidden = hidden;
        return hidden;
    }

    static int setOffsetY(AdOverlayView view, int offsetY) {
        view.offsetY = offsetY;
        return offsetY;
    }

    static long getLastTouchTime(AdOverlayView view) {
        return view.lastTouchTime;
    }

    static int setTouchY(AdOverlayView view, int touchY) {
        view.touchY = touchY;
        return touchY;
    }

    static boolean isAnimating(AdOverlayView view) {
        return view.animating;
    }

    static int getOffsetY(AdOverlayView view) {
        return view.offsetY;
    }

    static int getDragOffset(AdOverlayView view) {
        return view.dragOffset;
    }

    static int getSwipeThreshold(AdOverlayView view) {
        return view.swipeThreshold;
    }

    static SpringAnimation getDismissAnimation(AdOverlayView view) {
        return view.dismissAnimation;
    }

    static int getTouchY(AdOverlayView view) {
        return view.touchY;
    }

    static int getLastY(AdOverlayView view) {
        return view.lastY;
    }

    static boolean isHidden(AdOverlayView view) {
        return view.hidden;
    }

    static TranslationItem getConfig(AdOverlayView view) {
        return view.config;
    }

    static Context getAppContext(AdOverlayView view) {
        return view.context;
    }

    static Object getAd(AdOverlayView view) {
        return view.ad;
    }

    /**
     * XORs each character in place with a key picked by its position modulo 7, so the key pattern
     * repeats every seven characters. The result is interned.
     */
    private static String decodeChars(char[] xorCipher) {
        int length = xorCipher.length;
        for (int i = 0; length > i; i++) {
            char c = xorCipher[i];
            int slot = i % 7;
            int key;
            if (slot == 0) {
                key = 43;
            } else if (slot != 1) {
                key = slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 107 : 111 : 115 : 27 : 55;
            } else {
                key = 9;
            }
            xorCipher[i] = (char) (c ^ key);
        }
        return new String(xorCipher).intern();
    }

    /**
     * Needs a non-empty string. A single character is XORed with the slot-6 key here before
     * decodeChars XORs it again with the slot-0 key.
     */
    private static char[] toXorChars(String xorCipher) {
        char[] chars = xorCipher.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 107);
        }
        return chars;
    }

    static {
        // Three slots, filled in order by the loop below.
        String[] values = new String[3];
        String s = "";
        int length = s.length();
        int index = 0;
        int substringIndex = -1;
        // The first chunk is seven characters long. After each chunk, the character at its end
        // gives the next chunk's length, and reading resumes one position past it.
        int splitCharLength = 7;
        while (true) {
            substringIndex++;
            int end = splitCharLength + substringIndex;
            String value = decodeChars(toXorChars(s.substring(substringIndex, end)));
            int next = index + 1;
            values[index] = value;
            // Stops once a chunk ends at or past the end of the source string.
            if (end >= length) {
                break;
            }
            splitCharLength = s.charAt(end);
            index = next;
            substringIndex = end;
        }
        strings = values;
    }
}
