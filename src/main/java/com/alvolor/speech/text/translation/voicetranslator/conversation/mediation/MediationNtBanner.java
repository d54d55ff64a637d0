/*
 * Plain holder that pairs a type_net string with an id string; both are null until set.
 * MediationNtGroup keeps a list of these.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.mediation;

public class MediationNtBanner {
    private String type_net;
    private String id;


    public MediationNtBanner() {

    }

    public String getType_net() {
        return type_net;
    }

    public void setType_net(String type_net) {
        this.type_net = type_net;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
