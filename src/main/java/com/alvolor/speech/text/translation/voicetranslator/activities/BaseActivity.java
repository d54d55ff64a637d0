package com.alvolor.speech.text.translation.voicetranslator.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
