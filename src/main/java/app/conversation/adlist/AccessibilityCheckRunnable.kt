package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.activities.MagicBallActivity

/**
 * Half a second after the accessibility settings open, the magic-ball screen checks again
 * whether its service was turned on.
 */
class AccessibilityCheckRunnable(private val activity: MagicBallActivity) : Runnable {
    /**
     * The delay is set by whoever posts this; it only rechecks.
     */
    override fun run() {
        activity.checkPermissions()
    }
}
