package com.alvolor.speech.text.translation.voicetranslator;

import android.app.Application;

/**
 * The application; it holds the ad helpers that the screens share.
 */
public class TranslateAllApplication extends Application {
}
