/*
 * Entry screen that loads a mediated splash ad through LanguageManager and then opens the app's
 * main splash activity, once, after the ad is dismissed or fails to load. isMainAction guards the
 * launch, so an error followed by a dismiss cannot start the next screen twice. Pause and resume
 * are forwarded to LanguageManager.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
    private boolean isMainAction = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name at runtime instead of through a generated R constant.
        setContentView(getResources().getIdentifier("activity_splash_action", "layout", getPackageName()));

        String admobId = "YOUR_API_KEY";

        LanguageManager.getInstance().loadMediationSplash(SplashActivity.this, admobId, new AListener() {
            @Override
            public void onLoaded(String typeNet) {

            }

            @Override
            public void onError(String typeNet, String str) {
                startActivity();
            }

            @Override
            public void onDisplay(String typeNet) {

            }

            @Override
            public void onDismiss(String typeNet) {

                startActivity();
            }
        });


    }

    private void startActivity() {

        // Only the first error or dismiss starts the next screen. finish then removes this screen
        // from the back stack.
        if (!isMainAction) {
            isMainAction = true;
            startActivity(new Intent(SplashActivity.this, com.alvolor.speech.text.translation.voicetranslator.activities.SplashActivity.class));
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LanguageManager.onPause(SplashActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanguageManager.onResume(SplashActivity.this);
    }
}
