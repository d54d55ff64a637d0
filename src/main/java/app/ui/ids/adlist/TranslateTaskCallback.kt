package app.ui.ids.adlist

import android.view.View
import app.ui.ids.utils.TranslateTask
import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity

/**
 * A spoken sentence's translation on the conversation screen: it is saved and listed on its
 * side (the list then speaks it in targetCode); a failure is reported.
 */
class TranslateTaskCallback(
    private val activity: ConversationActivity,
    private val input: String,
    private val targetCode: String
) : TranslateTask.TranslateCallback {
    override fun onSuccess(translatedText: String?) {
        activity.layout_progress.visibility = View.GONE
        // translatedText may be null; it is stored and saved as it comes.
        activity.lastTranslation = translatedText
        activity.saveConversation(input, translatedText, targetCode)
        // Both counters advance once for each successful translation.
        activity.countSearchForAd()
        activity.countActionForUpgrade()
    }

    override fun onError() {
        // This path's failures carry no message.
        activity.onTranslationFailed(null)
    }
}
