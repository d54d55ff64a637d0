/*
 * Starts Firebase when the process starts, then creates the AdMob and Facebook ad helpers that
 * screens reach through this application object. Firebase is initialised before either helper is
 * built.
 */
package com.alvolor.speech.text.translation.voicetranslator;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import app.ads.AdManager;
import app.ads.AdType;
import app.ads.FacebookAdsUtils;

/**
 * The application; it holds the ad helpers that the screens share.
 */
public class TranslateAllApplication extends Application {
    public AdManager globalAdmMobUtils;
    public FacebookAdsUtils globalFacebookAdsUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        globalAdmMobUtils = new AdManager(this, null, AdType.INTER_AM);
        globalFacebookAdsUtils = new FacebookAdsUtils(this);
    }
}
