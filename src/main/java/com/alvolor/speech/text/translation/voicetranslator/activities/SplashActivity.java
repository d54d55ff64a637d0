package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.os.Bundle;

import com.alvolor.speech.text.translation.voicetranslator.R;

/**
 * The consent screen: the privacy-policy link and the accept button.
 */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
