package com.alvolor.speech.text.translation.voicetranslator.conversation;

/**
 * Outcome of the remote-config fetch in Fly.
 */
public interface BListener {
    void onSuccess();

    /**
     * The failure arrives as text only; no exception object is passed.
     */
    void onError(String error);
}
