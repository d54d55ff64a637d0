/*
 * Holds a notice's version, code, title and message. It has only setters, so nothing in this class
 * reads the values back.
 */
package com.alvolor.speech.text.translation.voicetranslator.ads;

/**
 * A notice in the ad kit's config.
 */
public class Info {
    private int version;
    private int code;
    private String title;
    private String message;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
