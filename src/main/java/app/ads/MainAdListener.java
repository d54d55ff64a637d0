package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Follows a native ad's video; nothing happens when it ends.
 */
public class MainAdListener extends VideoController.VideoLifecycleCallbacks {
    private final AdManager adManager;

    /**
     * No callback is overridden, so the base class's empty handlers run.
     */
    public MainAdListener(AdManager adManager) {
        this.adManager = adManager;
    }
}
