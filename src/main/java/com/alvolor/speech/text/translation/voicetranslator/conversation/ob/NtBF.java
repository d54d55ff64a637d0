/*
 * Loads one Audience Network native banner and renders it with the SDK's 100-high template in
 * place of the container's content. Errors return control to LanguageManager.loadNtBN with the
 * same arguments, so the waterfall continues there. The media, click and impression callbacks do
 * nothing.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.ob;

import android.app.Activity;
import android.view.ViewGroup;

import com.alvolor.speech.text.translation.voicetranslator.conversation.LanguageManager;
import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediationNtBanner;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.ArrayList;

/**
 * Audience Network native banner: shown in viewGroup when it loads; on failure the next entry is
 * tried.
 */
public class NtBF {
    public static void load(Activity activity, ViewGroup viewGroup, String id, int number, ArrayList<MediationNtBanner> mediationNtBanners) {
        // The listener captures this same object because render needs the instance that loaded.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, id);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LanguageManager.getInstance().loadNtBN(activity, viewGroup, number, mediationNtBanners);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                viewGroup.removeAllViews();
                // render runs only after onAdLoaded, since the ad has no content before then.
                viewGroup.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
