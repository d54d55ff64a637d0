/*
 * Holds two MediaObject lists, splash and full_xen, plus an iron_id string. Fly reads iron_id from
 * this object after storing the full mediation config in Data.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.mediation;

import java.util.ArrayList;

public class MediationGroupObject {

    /**
     * Both lists start empty, so the getters return an empty list rather than null until a setter
     * replaces it. The setters keep the caller's list object itself.
     */
    private ArrayList<MediaObject> splash = new ArrayList<>();
    private ArrayList<MediaObject> full_xen = new ArrayList<>();

    private String iron_id;


    public MediationGroupObject() {

    }

    public ArrayList<MediaObject> getSplash() {
        return splash;
    }

    public void setSplash(ArrayList<MediaObject> splash) {
        this.splash = splash;
    }

    public ArrayList<MediaObject> getFull_xen() {
        return full_xen;
    }

    public void setFull_xen(ArrayList<MediaObject> full_xen) {
        this.full_xen = full_xen;
    }

    public String getIron_id() {
        return iron_id;
    }

    public void setIron_id(String iron_id) {
        this.iron_id = iron_id;
    }
}
