/*
 * Handles two controls on the history screen: kind 0 goes back, and kind 1 starts the remove_ads
 * purchase. Kind 1 first asks HistoryActivity.isClickAllowed and does nothing if it refuses. It
 * then buys through purchaseHelper when isBillingReady is true, or shows a billing-not-initialized
 * toast.
 */
package unnamed;

import com.anjlab.android.iab.v3.BillingProcessor;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.activities.HistoryActivity;

import app.ui.ids.utils.LanguageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryNavigationClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Typed as Object and cast to HistoryActivity at each use, so any other type fails with
     * ClassCastException at click time.
     */
    public final Object activity;

    public HistoryNavigationClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((HistoryActivity) this.activity).onBackPressed();
                return;
            case 1:
                // A refused click returns silently, with neither a purchase nor a toast.
                if (!HistoryActivity.isClickAllowed((HistoryActivity) this.activity)) {
                    return;
                }
                if (((HistoryActivity) this.activity).isBillingReady) {
                    BillingProcessor purchaseHelper = ((HistoryActivity) this.activity).purchaseHelper;
                    // When billing is ready, purchaseHelper must be set, and checkNotNull throws
                    // if it is null.
                    Intrinsics.checkNotNull(purchaseHelper);
                    purchaseHelper.purchase((HistoryActivity) this.activity, "remove_ads");
                    return;
                }
                HistoryActivity historyActivity = (HistoryActivity) this.activity;
                String string = historyActivity.getResources().getString(R.string.billing_not_initialized);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st….billing_not_initialized)");
                LanguageUtils.showToast(historyActivity, string);
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
