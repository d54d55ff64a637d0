package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * A native ad that fails to load is released, so that its screen can hide the ad's place.
 */
public class AdLoadListener extends AdListener {
    private final AdManager adManager;

    public AdLoadListener(AdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * Only failure is handled; with no listener set, the failure is dropped.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (adManager.listener != null) {
            adManager.listener.onAdReleased();
        }
    }
}
