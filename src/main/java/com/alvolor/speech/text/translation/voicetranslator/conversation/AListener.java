package com.alvolor.speech.text.translation.voicetranslator.conversation;

/**
 * Outcome of one full-screen ad flow; typeNet names the ad network ("admob", "fan", "iron").
 */
public interface AListener {
    /**
     * typeNet carries one of the Utils NET_ values.
     */
    void onLoaded(String typeNet);

    /**
     * str carries the failure as text.
     */
    void onError(String typeNet, String str);

    void onDisplay(String typeNet);

    void onDismiss(String typeNet);
}
