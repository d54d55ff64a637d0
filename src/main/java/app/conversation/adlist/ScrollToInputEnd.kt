package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity
import com.alvolor.speech.text.translation.voicetranslator.views.NestedEditText

/**
 * Puts the cursor after the last word of the text box.
 */
class ScrollToInputEnd(private val activity: UserInputActivity) : Runnable {
    override fun run() {
        val input = activity.findViewById<NestedEditText>(R.id.et_input)
        // A null text counts as empty and puts the cursor at 0.
        input.setSelection(input.text?.length ?: 0)
    }
}
