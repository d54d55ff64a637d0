package app.conversation.adlist

import android.widget.TextView
import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity
import com.alvolor.speech.text.translation.voicetranslator.views.SmileRating

/**
 * The exit dialog's rating: a good or great face goes on to rate the app in the store; a lower
 * one only thanks the user.
 */
class SmileRatingListener(
    private val activity: MainActivity,
    private val ratingTv: TextView?,
    private val ratingBar: SmileRating?
) : SmileRating.OnSmileySelectionListener {
    override fun onSmileySelected(smiley: Int, reselected: Boolean) {
        // GOOD and every face above it go to the store; reselecting a face acts again.
        if (smiley >= SmileRating.GOOD) {
            MainActivity.rateApp(activity)
        } else if (ratingTv != null && ratingBar != null) {
            MainActivity.showRatingThanks(activity, ratingTv, ratingBar)
        }
    }
}
