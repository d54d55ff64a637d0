/*
 * Setter-only holder: each field is written through its setter, and nothing in this class reads
 * the fields back. Lists and nested objects are kept by reference, so later changes to a passed
 * list show up here. Unset ints stay 0 and unset references stay null.
 */
package com.alvolor.speech.text.translation.voicetranslator.servicecontrol;

import com.alvolor.speech.text.translation.voicetranslator.ads.Info;
import com.alvolor.speech.text.translation.voicetranslator.ads2.AdSession;
import com.alvolor.speech.text.translation.voicetranslator.model.Settings2;

import java.util.ArrayList;

/**
 * The ad kit's remote config.
 */
public class SessionState {
    /**
     * versionCode and the other int fields start at 0 until their setters run.
     */
    private int versionCode;
    private int launchDelay;
    private int rateDelay;
    private int refreshInterval;
    private int timeout;
    private int maxHistory;
    private int displayMode;
    private int inputMode;
    private int outputMode;
    private int updatePolicy;
    /**
     * languages, morseEntries and keyboardEntries keep the caller's ArrayList objects, not copies.
     */
    private ArrayList<String> languages;
    private ArrayList<String> morseEntries;
    private ArrayList<String> keyboardEntries;
    /**
     * adSession, settings and info are kept as given and stay null when never set.
     */
    private AdSession adSession;
    private Settings2 settings;
    private Info info;
    private String message;
    private String link;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setLaunchDelay(int launchDelay) {
        this.launchDelay = launchDelay;
    }

    public void setRateDelay(int rateDelay) {
        this.rateDelay = rateDelay;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMaxHistory(int maxHistory) {
        this.maxHistory = maxHistory;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public void setOutputMode(int outputMode) {
        this.outputMode = outputMode;
    }

    public void setUpdatePolicy(int updatePolicy) {
        this.updatePolicy = updatePolicy;
    }

    public void setLanguages(ArrayList<String> languages) {
        this.languages = languages;
    }

    public void setMorseEntries(ArrayList<String> morseEntries) {
        this.morseEntries = morseEntries;
    }

    public void setKeyboardEntries(ArrayList<String> keyboardEntries) {
        this.keyboardEntries = keyboardEntries;
    }

    public void setAdSession(AdSession adSession) {
        this.adSession = adSession;
    }

    public void setSettings(Settings2 settings) {
        this.settings = settings;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * message and link are stored unchanged.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
