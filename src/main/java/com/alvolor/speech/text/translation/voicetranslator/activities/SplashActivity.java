package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.content.Intent;
import android.os.Bundle;

import com.alvolor.speech.text.translation.voicetranslator.R;

import app.ui.ids.utils.PreferenceHelper;
import unnamed.PrivacyPolicyClickListener;

/**
 * The consent screen: the privacy-policy link and the accept button. Once accepted, later starts
 * go straight on to the home screen.
 */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing is_First_Launch counts as a first launch; only a stored false skips the
        // consent screen, and the layout is never set on that path.
        if (!PreferenceHelper.getInstance(this).prefs.getBoolean("is_First_Launch", true)) {
            navigateNext(this);
            return;
        }
        setContentView(R.layout.activity_splash);
        findViewById(R.id.tv_privacy).setOnClickListener(new PrivacyPolicyClickListener(0, this));
        findViewById(R.id.tv_start).setOnClickListener(new PrivacyPolicyClickListener(1, this));
    }

    /** Opens the home screen in place of this one. */
    public static void navigateNext(SplashActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish() removes this screen, so Back from the home screen does not return here.
        activity.finish();
    }
}
