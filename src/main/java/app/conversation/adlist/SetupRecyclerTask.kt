package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.activities.LanguageSelectorActivity

/**
 * Fills the language picker's list once the screen is up.
 */
class SetupRecyclerTask(private val activity: LanguageSelectorActivity) : Runnable {
    override fun run() {
        LanguageSelectorActivity.setupRecyclerView(activity)
    }
}
