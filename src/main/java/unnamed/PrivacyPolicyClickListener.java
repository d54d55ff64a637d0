/*
 * Handles two controls on the splash screen. Kind 0 opens the privacy policy page through a VIEW
 * intent shaped as a Custom Tabs request. Kind 1 stores is_First_Launch as false and enable_copy
 * as true through PreferenceHelper, then calls SplashActivity.navigateNext. Both values are
 * written before navigation starts.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvolor.speech.text.translation.voicetranslator.activities.SplashActivity;

import app.ui.ids.utils.PreferenceHelper;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final int kind;

    public final SplashActivity activity;

    public PrivacyPolicyClickListener(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The try covers building and starting the intent. On failure the tap has no
                // visible effect and the splash screen stays as it is.
                try {
                    // Opens the privacy policy in a Custom Tab
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // A null binder under the session key marks the intent as a Custom Tabs
                    // request even when no session is bound.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    // Lets the link open as an instant app where the handler supports that.
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(new Bundle());
                    intent.setData(Uri.parse("https://policy.example/privacy"));
                    // Passing a null options bundle starts the activity with default options.
                    ContextCompat.startActivity(this.activity, intent, null);
                } catch (Exception e) {
                    // no app can open the link; ignore
                }
                return;
            case 1:
                // Each write fetches the PreferenceHelper instance again from the same activity.
                PreferenceHelper.getInstance(this.activity).putBoolean("is_First_Launch", false);
                PreferenceHelper.getInstance(this.activity).putBoolean("enable_copy", true);
                SplashActivity.navigateNext(this.activity);
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
