package app.ui.ids.adlist

import app.ads.AdManager
import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity

/**
 * Whether the conversation screen's top native ad is showing; the list leaves out its own ad
 * place meanwhile.
 */
class NativeAdCallback(private val activity: ConversationActivity) : AdManager.AdViewListener {
    override fun onAdShown() {
        // Stays true until onAdReleased, so the list keeps its own ad place out until then.
        activity.isAdLoaded = true
    }

    override fun onAdReleased() {
        activity.isAdLoaded = false
    }
}
