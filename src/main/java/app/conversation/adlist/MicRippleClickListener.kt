/*
 * Starts the "remove_ads" purchase only after PurchaseCallback2 has set isBillingClientConnected
 * on billing start. Otherwise it shows a toast.
 */
package app.conversation.adlist

import android.view.View
import app.ui.ids.utils.LanguageUtils
import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity

/**
 * The text screen's remove-ads button: buys "remove_ads" once billing is ready.
 */
class MicRippleClickListener(private val activity: UserInputActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isBillingClientConnected) {
            // If translationClient is null, nothing happens and no toast is shown.
            activity.translationClient?.purchase(activity, "remove_ads")
        } else {
            LanguageUtils.showToast(activity, activity.resources.getString(R.string.billing_not_initialized))
        }
    }
}
