/*
 * Keeps one lazily created instance per process, bound to the application context. Fly writes
 * decoded config through the setters and the ad flows read it back through the getters. Each
 * setter replaces the whole object, so a reader sees either the old value or the new one, never a
 * mix. The foreground flag is plain state set from outside, with no locking.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.content.Context;

import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediationGroupObject;
import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediationNtGroup;
import com.alvolor.speech.text.translation.voicetranslator.conversation.ob.FullOb;
import com.alvolor.speech.text.translation.voicetranslator.conversation.ob.MObject;
import com.google.gson.Gson;

import app.ui.ids.utils.PreferenceHelper;

/**
 * Process-wide ad state: the foreground flag and the mediation lists that Fly decodes from the
 * remote config (JSON with the field names of the config classes).
 */
public class Data {
    /**
     * Created on the first getInstance call with no lock, so two threads calling it at once could
     * each build one.
     */
    private static Data instance;

    private final Context context;
    private final Gson gson = new Gson();
    private boolean showAds = false;
    private MediationGroupObject mediationGroupObject;
    /**
     * Starts as an empty group so readers get a non-null value before the config arrives;
     * mediationGroupObject stays null until setFullMediationAds runs.
     */
    private MediationNtGroup mediationNtGroup = new MediationNtGroup();
    private FullOb fullOb;
    private MObject moreApp;

    private Data(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public static Data getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new Data(context);
        }
        return instance;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean getShowAds() {
        return showAds;
    }

    /** A user who bought "remove_ads" gets no ads; the billing handler writes this flag. */
    public boolean isUserPayment() {
        return PreferenceHelper.getInstance(context).prefs.getBoolean("is_premium", false);
    }

    public MediationGroupObject getMediationGroupObject() {
        return mediationGroupObject;
    }

    public void setFullMediationAds(String json) {
        // Gson returns null for null JSON, so this field can go back to null.
        mediationGroupObject = gson.fromJson(json, MediationGroupObject.class);
    }

    public MediationNtGroup getMediationNtGroup() {
        return mediationNtGroup;
    }

    public void setMediationNtAds(String json) {
        // Replaces the empty default, so after a null JSON this getter returns null.
        mediationNtGroup = gson.fromJson(json, MediationNtGroup.class);
    }

    public FullOb getFullOb() {
        return fullOb;
    }

    public MObject getMoreApp() {
        return moreApp;
    }

    public void setMoreApp(String json) {
        moreApp = gson.fromJson(json, MObject.class);
    }
}
