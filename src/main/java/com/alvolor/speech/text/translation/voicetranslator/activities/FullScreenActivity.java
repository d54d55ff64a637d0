/*
 * Shows the "input" and "translation" extras in large type, and the close icon returns as the back
 * button does. A missing extra leaves its view empty, since getStringExtra returns null and
 * TextView shows null as empty text.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.R;

/**
 * A conversation row in large type: what was said and its translation.
 */
public class FullScreenActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        ((TextView) findViewById(R.id.tv_input)).setText(getIntent().getStringExtra("input"));
        ((TextView) findViewById(R.id.tv_translation)).setText(getIntent().getStringExtra("translation"));
        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
    }
}
