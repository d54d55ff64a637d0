package com.alvolor.speech.text.translation.voicetranslator.conversation.ob;

import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediaObject;

/**
 * The single splash entry of the non-mediation splash flow.
 */
public class FullOb {
    /**
     * Null when the config has no "splash" member.
     */
    private MediaObject splash;

    public MediaObject getSplash() {
        return splash;
    }
}
