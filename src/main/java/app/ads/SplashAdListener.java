/*
 * Handles a BlurTask result for the splash ad. The same bitmap goes into both the media backdrop
 * and the bottom image view. Then the bottom view, the layout container and the media container
 * are made visible, so they appear only once their blurred backdrop is ready.
 */
package app.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Puts the blurred ad picture behind a splash native ad and shows its containers.
 */
public class SplashAdListener implements BlurTask.BlurListener {
    private final AdManager adManager;
    private final ImageView ivMediaBlur;
    private final RelativeLayout layoutContainer;
    private final ImageView ivBlurBottom;
    private final RelativeLayout mediaContainer;

    public SplashAdListener(AdManager adManager, ImageView ivMediaBlur, RelativeLayout layoutContainer,
                            ImageView ivBlurBottom, RelativeLayout mediaContainer) {
        this.adManager = adManager;
        this.ivMediaBlur = ivMediaBlur;
        this.layoutContainer = layoutContainer;
        this.ivBlurBottom = ivBlurBottom;
        this.mediaContainer = mediaContainer;
    }

    @Override
    public void onBlurred(Bitmap bitmap) {
        ivMediaBlur.setImageBitmap(bitmap);
        ivBlurBottom.setImageBitmap(bitmap);
        ivBlurBottom.setVisibility(View.VISIBLE);
        layoutContainer.setVisibility(View.VISIBLE);
        mediaContainer.setVisibility(View.VISIBLE);
    }
}
