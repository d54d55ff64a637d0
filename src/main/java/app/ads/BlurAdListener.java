/*
 * Receives a BlurTask result on the main thread and shows the blurred bitmap in the image view
 * given at construction.
 */
package app.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the blurred ad picture behind a native ad.
 */
public class BlurAdListener implements BlurTask.BlurListener {
    private final AdManager adManager;
    private final ImageView ivMediaBlur;

    public BlurAdListener(AdManager adManager, ImageView ivMediaBlur) {
        this.adManager = adManager;
        this.ivMediaBlur = ivMediaBlur;
    }

    @Override
    public void onBlurred(Bitmap bitmap) {
        ivMediaBlur.setImageBitmap(bitmap);
    }
}
