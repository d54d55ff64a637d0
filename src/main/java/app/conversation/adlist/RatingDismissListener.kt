package app.conversation.adlist

import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.ids.utils.PreferenceHelper
import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity
import com.alvolor.speech.text.translation.voicetranslator.views.SmileRating

/**
 * When the exit dialog closes, its rating block is reset for the next time: hidden for good once
 * the app was rated, else the faces again.
 */
class RatingDismissListener(
    private val activity: MainActivity,
    private val ratingBar: SmileRating?,
    private val ratingTv: TextView?,
    private val rateLayout: RelativeLayout?,
    private val exitDialogHeader: TextView?
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // The faces show again and the thanks text hides, ready for the next opening.
        ratingBar?.visibility = View.VISIBLE
        ratingTv?.visibility = View.GONE
        // Once exit_rating is set, the whole rating block gives way to the plain header; nothing
        // here sets it back.
        if (PreferenceHelper.getInstance(activity).prefs.getBoolean("exit_rating", false)) {
            rateLayout?.visibility = View.GONE
            exitDialogHeader?.visibility = View.VISIBLE
        }
    }
}
