/*
 * Wraps Language.loadAds(activity) as a Runnable, so the ad load can be posted to run later
 * instead of at once.
 */
package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity
import com.alvolor.speech.text.translation.voicetranslator.conversation.Language

/**
 * Preloads the text screen's full-screen ad.
 */
class LoadAdsRunnable(private val activity: UserInputActivity) : Runnable {
    override fun run() {
        Language.loadAds(activity)
    }
}
