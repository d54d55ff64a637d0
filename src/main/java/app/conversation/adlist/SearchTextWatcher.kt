package app.conversation.adlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity
import com.alvolor.speech.text.translation.voicetranslator.views.RipplePulseLayout

/**
 * While the text box holds text, it is ready to translate: the clear button shows and the mic
 * button pulses and translates, as after a speech result; empty, the mic listens again.
 */
class SearchTextWatcher(private val activity: UserInputActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Text of only spaces counts as empty, so the clear button hides.
        val hasText = !s.isNullOrBlank()
        activity.findViewById<View>(R.id.iv_clear_input).visibility = if (hasText) View.VISIBLE else View.GONE
        // This flag makes the mic button translate instead of listen, as after a speech result.
        activity.getAudioResultActivity = hasText
        val ripple = activity.findViewById<RipplePulseLayout>(R.id.ripple_mic)
        // The pulse is started or stopped on every edit, so it always matches whether text is
        // present.
        if (hasText) ripple.startRippleAnimation() else ripple.stopRippleAnimation()
    }
}
