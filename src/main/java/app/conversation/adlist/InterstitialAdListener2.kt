package app.conversation.adlist

import app.ads.AdManager
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity

/**
 * The text screen's AdMob interstitial: speech stops while the ad covers the screen.
 */
class InterstitialAdListener2(private val activity: UserInputActivity) : AdManager.InterstitialListener2 {
    override fun onInterstitialAdLoaded() {
    }

    override fun onInterstitialAdFailed() {
    }

    override fun onInterstitialAdClose() {
    }

    /**
     * Speech stops when the ad opens; nothing resumes it on close, and a null engine is skipped.
     */
    override fun onAdOpened() {
        activity.textToSpeech?.stop()
    }
}
