package com.alvolor.speech.text.translation.voicetranslator.conversation.mediation;

/**
 * One entry of a mediation list: whether it is shown, its ad id, ad type and network.
 */
public class MediaObject {
    /**
     * Field names are the JSON keys Gson fills; a missing is_show reads false and missing strings
     * read null.
     */
    private boolean is_show;
    private String id;
    private String type_ads;
    private String type_net;

    public MediaObject() {

    }

    public boolean isIs_show() {
        return is_show;
    }

    public String getId() {
        return id;
    }

    public String getType_ads() {
        return type_ads;
    }

    public String getType_net() {
        return type_net;
    }
}
