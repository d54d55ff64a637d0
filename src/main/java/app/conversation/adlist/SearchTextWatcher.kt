package app.conversation.adlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity

/**
 * The clear button shows while the text box holds text.
 */
class SearchTextWatcher(private val activity: UserInputActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.findViewById<View>(R.id.iv_clear_input).visibility =
            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
