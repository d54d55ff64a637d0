/*
 * A click listener that dismisses the conversation screen's language-support dialog, whichever
 * view was clicked.
 */
package app.ui.ids.adlist

import android.view.View
import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity

/**
 * Closes the conversation screen's language-support dialog.
 */
class LangSupportCancelListener(private val activity: ConversationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.langSupportDialog.dismiss()
    }
}
