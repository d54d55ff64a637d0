package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.os.Bundle;

import com.alvolor.speech.text.translation.voicetranslator.R;

/**
 * Camera translation: the text in a picture and its translation.
 */
public class CameraTranslation extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_translation);
        findViewById(R.id.iv_toolbar_icon).setOnClickListener(v -> onBackPressed());
    }
}
