/*
 * Loads one AdMob native ad for the given ad id and, on success, builds a minimal view holding
 * only the headline and swaps it into the container. On failure it hands the same container, index
 * and list back to LanguageManager.loadNtBN. The number argument passes through unchanged, so the
 * caller's index decides where the chain resumes.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.ob;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.conversation.LanguageManager;
import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediationNtBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

/**
 * AdMob native banner: shown in viewGroup when it loads; on failure the next entry is tried.
 */
public class NtA {
    public static void load(Activity activity, ViewGroup viewGroup, String id, int number, ArrayList<MediationNtBanner> mediationNtBanners) {
        new AdLoader.Builder(activity, id)
                .forUnifiedNativeAd(ad -> {
                    // The headline is registered with setHeadlineView before setNativeAd, so the
                    // SDK knows which view belongs to the ad when the ad is attached.
                    UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(ad.getHeadline());
                    adView.addView(headline);
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(ad);
                    // Clearing first leaves a single ad in the container even if an earlier one
                    // was shown.
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The int error code is ignored, so any failure moves the chain on.
                        LanguageManager.getInstance().loadNtBN(activity, viewGroup, number, mediationNtBanners);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
