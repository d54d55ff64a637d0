package com.alvolor.speech.text.translation.voicetranslator;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The application; it holds the ad helpers that the screens share.
 */
public class TranslateAllApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
