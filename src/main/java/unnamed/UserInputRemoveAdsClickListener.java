/*
 * Handles the two buttons of the user input screen's premium dialog. Kind 0 closes dialogPremium,
 * and kind 1 closes it and then starts the remove_ads purchase. The purchase runs through the
 * activity's translationClient, a BillingProcessor, only when isBillingClientConnected is true.
 * Otherwise a billing-not-initialized toast is shown and nothing is bought.
 */
package unnamed;

import com.anjlab.android.iab.v3.BillingProcessor;
import android.app.Dialog;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity;

import app.ui.ids.utils.LanguageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UserInputRemoveAdsClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Stored as Object and cast to UserInputActivity at each use, so a wrong type fails with
     * ClassCastException only when clicked.
     */
    public final Object activity;

    public UserInputRemoveAdsClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog removeAdsDialog = ((UserInputActivity) this.activity).dialogPremium;
                // A null dialogPremium makes kind 0 do nothing.
                if (removeAdsDialog != null) {
                    removeAdsDialog.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog dialog = ((UserInputActivity) this.activity).dialogPremium;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The connection flag is the only check. When it is true, translationClient must
                // be set, and checkNotNull throws if it is null.
                if (((UserInputActivity) this.activity).isBillingClientConnected) {
                    BillingProcessor billingHelper = ((UserInputActivity) this.activity).translationClient;
                    Intrinsics.checkNotNull(billingHelper);
                    billingHelper.purchase((UserInputActivity) this.activity, "remove_ads");
                    return;
                }
                // Fallback when billing is not connected: the dialog is already closed and only a
                // toast is shown.
                UserInputActivity userInputActivity = (UserInputActivity) this.activity;
                String string = userInputActivity.getResources().getString(R.string.billing_not_initialized);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st….billing_not_initialized)");
                LanguageUtils.showToast(userInputActivity, string);
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
