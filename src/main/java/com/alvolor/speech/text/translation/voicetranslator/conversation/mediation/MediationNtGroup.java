/*
 * Holds a list of MediationNtBanner entries. The list starts empty, and setMediationNtBanners
 * swaps in the caller's list object itself.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.mediation;

import java.util.ArrayList;

public class MediationNtGroup {

    private ArrayList<MediationNtBanner> mediationNtBanners = new ArrayList<>();

    public MediationNtGroup() {

    }

    public ArrayList<MediationNtBanner> getMediationNtBanners() {
        return mediationNtBanners;
    }

    public void setMediationNtBanners(ArrayList<MediationNtBanner> mediationNtBanners) {
        this.mediationNtBanners = mediationNtBanners;
    }
}
