package com.alvolor.speech.text.translation.voicetranslator.tasks;

import com.alvolor.speech.text.translation.voicetranslator.servicecontrol.SessionState;

/**
 * Receives the ad kit's config once it is loaded.
 */
public interface ResultListener {
    /**
     * Fields the config never set stay at their defaults.
     */
    void onResult(SessionState config);
}
