/*
 * On click, dismisses whatever dialog the activity's langSupportDialog field holds at that moment.
 */
package app.conversation.adlist

import android.view.View
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity

/**
 * Closes the text screen's language-support dialog.
 */
class CancelClickListener(private val activity: UserInputActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.langSupportDialog.dismiss()
    }
}
