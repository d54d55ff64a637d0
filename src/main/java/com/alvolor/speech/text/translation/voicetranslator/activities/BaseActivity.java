package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    /** A view of this screen by id; screens may keep the views they look up. */
    public View _$_findCachedViewById(int id) {
        // Nothing is cached: each call searches the view tree again, so clearing has no work.
        return findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
