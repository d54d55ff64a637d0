/*
 * Static front for the app's ad calls. It starts the AdMob and Audience Network SDKs, keeps one
 * full-screen ad preloaded through LanguageManager, shows that ad behind a DialogAd cover, and
 * fills native banner containers. The static isLoaded links loadAds and showAds: showAds does
 * nothing until a load succeeds, and each dismiss clears the flag and starts the next load.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvolor.speech.text.translation.voicetranslator.messaging.Translate;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class Language {

    /**
     * True between a successful load and the ad's dismissal, or a later load error.
     */
    private static boolean isLoaded = false;

    private static DialogAd dialogAd;

    /**
     * Counts load errors for the whole process and is never reset in this class. The first and
     * second errors each trigger a reload; from the third error on, onError stops retrying.
     */
    private static int count = 0;

    /** Starts the ad networks that the mediation loads from. */
    public static void init(Activity activity) {
        MobileAds.initialize(activity, status -> {
        });
        AudienceNetworkAds.initialize(activity);
    }

    /**
     * Each call registers a fresh listener with LanguageManager, and both error and dismiss call
     * back into this method.
     */
    public static void loadAds(final Activity activity) {


        LanguageManager.getInstance().loadAds(activity, new AListener() {
            @Override
            public void onLoaded(String typeNet) {
                isLoaded = true;
            }

            @Override
            public void onError(String typeNet, String str) {
                isLoaded = false;
                count++;
                if (count < 3) {
                    loadAds(activity);
                }
            }

            @Override
            public void onDisplay(String typeNet) {

            }

            @Override
            public void onDismiss(String typeNet) {
                // A shown ad is used up, so the flag is cleared and a new load follows.
                isLoaded = false;
                try {

                    // The try also absorbs a null dialogAd when showAds never created a cover.
                    if (dialogAd.isShowing()) {
                        dialogAd.dismiss();
                    }

                    loadAds(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void showAds(final Activity activity) {


        // With no ad loaded the call does nothing.
        if (isLoaded) {
            try {
                // The cover dialog is shown before the ad. The posted task closes the cover after
                // 1000 ms if onDismiss has not already done so.
                dialogAd = new DialogAd(activity);
                dialogAd.show();


                LanguageManager.getInstance().showAds(activity);


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (dialogAd.isShowing()) {
                                dialogAd.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public static void showNativeID(Activity activity, String stramId) {
        try {
            // stramId is a resource id name resolved at runtime in the app's package. An unknown
            // name gives id 0. Any exception is printed and dropped.
            ViewGroup bannerView = activity.findViewById(activity.getResources().getIdentifier(stramId, "id", activity.getPackageName()));
            showNativeView(activity, bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNativeView(Activity activity, ViewGroup bannerView) {
        LanguageManager.getInstance().loadNt(activity, bannerView);
    }

    public static void showNativeView2(View view) {
        Context context = view.getContext();
        // Finds a child whose id name is banner inside the given view. The view's context is cast
        // to Activity, so it must be an Activity context.
        RelativeLayout bannerView = view.findViewById(context.getResources().getIdentifier("banner", "id", context.getPackageName()));
        LanguageManager.getInstance().loadNt((Activity) context, bannerView);
    }

    private void test() {
        showNativeView2(null);
    }


    public static void translate(Activity activity){
        Translate.text(activity);
    }
}
