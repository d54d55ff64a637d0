/*
 * Billing handler for the home screen. Initialization sets the activity's billingReady flag.
 * Buying "remove_ads", or restoring a history in which billingClient reports it bought, stores
 * "is_premium" as true, the flag FacebookAdsUtils checks before loading ads. Nothing here sets it
 * back to false.
 */
package app.conversation.adlist

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity
import app.ui.ids.utils.PreferenceHelper

/**
 * The home screen's billing: ready once billing starts; "remove_ads", bought or restored, makes
 * the user premium.
 */
class PurchaseCallback(private val activity: MainActivity) : BillingProcessor.IBillingHandler {
    override fun onBillingInitialized() {
        activity.billingReady = true
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // Other product ids leave the premium flag unchanged.
        if (productId == "remove_ads") {
            PreferenceHelper.getInstance(activity).putBoolean("is_premium", true)
        }
    }

    override fun onPurchaseHistoryRestored() {
        // The comparison with true treats a null billingClient as not purchased.
        if (activity.billingClient?.isPurchased("remove_ads") == true) {
            PreferenceHelper.getInstance(activity).putBoolean("is_premium", true)
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
    }
}
