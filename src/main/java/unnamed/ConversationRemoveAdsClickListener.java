/*
 * Handles the two buttons of the conversation screen's upgrade dialog. Kind 0 closes the dialog,
 * and kind 1 closes it and then starts the remove_ads purchase. The purchase goes through the
 * activity's BillingProcessor only when isBillingReady is true. Otherwise the user sees a
 * billing-not-initialized toast and nothing is bought.
 */
package unnamed;

import com.anjlab.android.iab.v3.BillingProcessor;
import android.app.Dialog;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity;

import app.ui.ids.utils.LanguageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationRemoveAdsClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Held as Object and cast to ConversationActivity at every use, so any other type fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object activity;

    public ConversationRemoveAdsClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog upgradeDialog = ((ConversationActivity) this.activity).upgradeDialog;
                if (upgradeDialog != null) {
                    upgradeDialog.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog dialog = ((ConversationActivity) this.activity).upgradeDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // isBillingReady is the only gate. When it is true, billingHelper must be set, and
                // checkNotNull throws if it is null.
                if (((ConversationActivity) this.activity).isBillingReady) {
                    BillingProcessor billingHelper = ((ConversationActivity) this.activity).billingHelper;
                    Intrinsics.checkNotNull(billingHelper);
                    billingHelper.purchase((ConversationActivity) this.activity, "remove_ads");
                    return;
                }
                // Fallback when billing is not ready: the dialog is already closed and only a
                // toast is shown.
                ConversationActivity conversationActivity = (ConversationActivity) this.activity;
                String string = conversationActivity.getResources().getString(R.string.billing_not_initialized);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st….billing_not_initialized)");
                LanguageUtils.showToast(conversationActivity, string);
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
