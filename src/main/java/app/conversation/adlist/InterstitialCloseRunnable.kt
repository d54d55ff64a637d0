package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity

/**
 * After an interstitial closes, the home screen shows the current languages again.
 */
class InterstitialCloseRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        // The activity may be finishing by the time this runs; then nothing is done.
        if (!activity.isFinishing) {
            activity.getTinyDbData()
        }
    }
}
