/*
 * Requests the soft keyboard for the et_input box. Being a Runnable, it can run after the box is
 * attached and focusable, which showSoftInput needs.
 */
package app.conversation.adlist

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity
import com.alvolor.speech.text.translation.voicetranslator.views.NestedEditText

/**
 * Opens the keyboard on the text box.
 */
class ShowKeyboardRunnable(private val activity: UserInputActivity) : Runnable {
    override fun run() {
        val input = activity.findViewById<NestedEditText>(R.id.et_input)
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may decline, so the keyboard is not guaranteed to
        // appear.
        manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
