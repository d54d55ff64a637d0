/*
 * Loads an Audience Network interstitial unless the saved "is_premium" flag is true. The load
 * forwards the loaded, dismissed and error events to facebookAdListener, skipping any call while
 * it is null. The one-argument constructor loads nothing. The three-argument one sets the listener
 * first and then loads at once. isLoaded reports whether a started load has finished.
 */
package app.ads;

import android.content.Context;

import com.alvolor.speech.text.translation.voicetranslator.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ui.ids.utils.PreferenceHelper;

/**
 * Audience Network's interstitial: loaded for a user who has not paid, and reported to the
 * listener.
 */
public class FacebookAdsUtils {
    public interface Listener {
        void onFbInterstitialAdLoaded();

        void onFbInterstitialAdClose();

        void onFbInterstitialAdFailed();
    }

    private final Context context;
    /**
     * Public, so it can be set or replaced after construction; every callback checks it for null.
     */
    public Listener facebookAdListener;
    /**
     * Null until loadAds passes the premium check. Each later load replaces it.
     */
    private InterstitialAd interstitialAd;

    public FacebookAdsUtils(Context context) {
        this.context = context;
    }

    public FacebookAdsUtils(Context context, Listener listener, AdType adType) {
        this(context);
        // Set before loadAds so that the first load's callbacks reach this listener.
        this.facebookAdListener = listener;
        loadAds();
    }

    public void loadAds() {
        // For a premium user this returns before creating an ad, so on a fresh instance
        // interstitialAd stays null and isLoaded returns false.
        if (PreferenceHelper.getInstance(context).prefs.getBoolean("is_premium", false)) {
            return;
        }
        AudienceNetworkAds.initialize(context);
        interstitialAd = new InterstitialAd(context, context.getString(R.string.inter_fb));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (facebookAdListener != null) {
                    facebookAdListener.onFbInterstitialAdClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (facebookAdListener != null) {
                    facebookAdListener.onFbInterstitialAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (facebookAdListener != null) {
                    facebookAdListener.onFbInterstitialAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public boolean isLoaded() {
        // The null check covers premium users and calls made before any load.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }
}
