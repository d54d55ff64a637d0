/*
 * Answers billing callbacks for ConversationActivity: setup marks the activity's billing ready,
 * and buying or restoring "remove_ads" stores is_premium true. Other products and billing errors
 * change nothing, and nothing here sets is_premium back to false.
 */
package app.ui.ids.adlist

import app.ui.ids.utils.PreferenceHelper
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity

/**
 * The conversation screen's billing: ready once billing starts; "remove_ads", bought or restored,
 * makes the user premium.
 */
class BillingHandler(private val activity: ConversationActivity) : BillingProcessor.IBillingHandler {
    override fun onBillingInitialized() {
        activity.isBillingReady = true
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        if (productId == "remove_ads") {
            PreferenceHelper.getInstance(activity).putBoolean("is_premium", true)
        }
    }

    override fun onPurchaseHistoryRestored() {
        // With billingHelper null the comparison with true fails, so nothing is stored.
        if (activity.billingHelper?.isPurchased("remove_ads") == true) {
            PreferenceHelper.getInstance(activity).putBoolean("is_premium", true)
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
    }
}
