package app.conversation.adlist

import android.content.Context
import app.ads.FacebookAdsUtils

/**
 * An Audience Network interstitial's events, which a screen does not act on: its AdMob
 * counterpart decides when ads show.
 */
class FacebookAdListener(private val context: Context) : FacebookAdsUtils.Listener {
    /**
     * Load, close and failure events are all ignored here.
     */
    override fun onFbInterstitialAdLoaded() {
    }

    override fun onFbInterstitialAdClose() {
    }

    override fun onFbInterstitialAdFailed() {
    }
}
