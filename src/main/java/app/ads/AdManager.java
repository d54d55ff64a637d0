package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import app.ui.ids.utils.PreferenceHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ui.ids.utils.AppUtils;

/**
 * Ad manager class handles loading and showing Google ads.
 * Methods to load native ads and the interstitial ad are implemented in this class.
 */

public class AdManager {

    /**
     * Optional. It is null-checked before every call and set by the host.
     */
    public AdViewListener listener;

    /**
     * This is set by each load call and read when the ad arrives. Each populate method clears it
     * and then adds the new ad view.
     */
    public FrameLayout adContainer;

    /**
     * This is the layout inflated for each delivered ad. It must contain the view ids used by the
     * matching populate method.
     */
    public int layoutId;

    /**
     * This selects which ad unit string the load methods read. It is stored even when loading is
     * skipped.
     */
    public AdPlacement adPlacement;

    /*
     * Provides reference to the host Activity.
     * It is used to read ad unit ids, inflate native ad views and load ads.
     */
    public Context context;

    /**
     * Chooses the interstitial ad unit. Values not handled in createInterstitialAd give an empty
     * id.
     */
    public AdType interstitialPlacement;

    /**
     * This receives interstitial events. It may be null, and every callback checks for that.
     */
    public InterstitialListener2 interstitialListener;

    /**
     * This is null for premium users and on the single-argument constructor. After each close it
     * is replaced with a newly created interstitial.
     */
    public InterstitialAd interstitialAd;

    /**
     * Creating the manager starts loading an interstitial at once, unless the user is premium. The
     * listener must be set before onAdLoaded or onAdFailedToLoad can arrive.
     */
    public AdManager(Context context, InterstitialListener2 interstitialListener, AdType interstitialPlacement) {
        this.context = context;
        this.interstitialPlacement = interstitialPlacement;
        this.interstitialListener = interstitialListener;
        interstitialAd = createInterstitialAd();
    }

    /**
     * Returns the drawable's own bitmap when it has one, without copying it. Any other drawable is
     * rendered into a new bitmap. A null drawable throws a NullPointerException at
     * getIntrinsicWidth. The splash and exit callers catch this and hide their blur view.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // ARGB_8888 takes 4 bytes per pixel and keeps alpha. RGB_565, used below Android O,
            // takes 2 bytes and drops alpha. For example, a 100x50 drawable needs 20000 bytes on O
            // and above, and 10000 bytes below.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            // Drawables without an intrinsic size are drawn into a 1x1 bitmap
            bitmap = Bitmap.createBitmap(1, 1,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // This overwrites the bounds of the drawable passed in, so the caller's drawable keeps
        // bounds matching the bitmap size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void populateMainAd(UnifiedNativeAd[] nativeAdTemp,
                               UnifiedNativeAd nativeAd) {
        // The slot owns the ad currently shown. The previous ad is destroyed before the new one
        // takes its place, so only one ad per slot stays alive.
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        // Inflating with a null parent ignores the container's layout params. The layout must
        // contain every id looked up below, because the casts and visibility calls assume those
        // views exist.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        // Each populate variant binds a different media view id, so the layoutId passed to the
        // loader must match the populate method its callback calls.
        adView.setMediaView((MediaView) adView.findViewById(ViewIds.ad_media_main));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(ViewIds.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Icon Image
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This is called only after all asset views are assigned and filled, so the SDK ties them
        // to this ad.
        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            // Video lifecycle callbacks are registered only when the ad has video. Image-only ads
            // get none.
            videoController.setVideoLifecycleCallbacks(new MainAdListener(this));
        }
        // Clearing first keeps at most one ad view in the container across repeated loads.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // The listener is optional. It fires after the new view is attached.
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateBodyAd(UnifiedNativeAd[] nativeAdTemp, UnifiedNativeAd nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(ViewIds.ad_media));
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setBodyView(adView.findViewById(ViewIds.ad_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new MainAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateSplashAd(UnifiedNativeAd[] nativeAdTemp, UnifiedNativeAd nativeAd) {

        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);

        MediaView mediaView = (MediaView) adView.findViewById(ViewIds.ad_media_splash);

        adView.setMediaView(mediaView);

        ImageView ivMediaBlur = (ImageView) adView.findViewById(ViewIds.iv_media_blur);
        RelativeLayout layoutContainer = (RelativeLayout) adView.findViewById(ViewIds.layout_container_blur);
        ImageView ivBlurBottom = (ImageView) adView.findViewById(ViewIds.iv_blur_bottom);
        RelativeLayout mediaContainer = (RelativeLayout) adView.findViewById(ViewIds.container_media);

        ImageView ivMediaMain = (ImageView) adView.findViewById(ViewIds.iv_media_main);
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setBodyView(adView.findViewById(ViewIds.ad_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        /*
         * Blur Ad Image
         */
        if (nativeAd.getMediaContent() == null) {
            // Without media content the whole blur block and the media container collapse with
            // GONE. The static image path below then shows an empty main image.
            layoutContainer.setVisibility(View.GONE);
            ivMediaBlur.setVisibility(View.GONE);
            ivBlurBottom.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.GONE);
        } else
            try {
                // The blur view is shown before the task starts. If toBitmap or starting the task
                // throws, only the blur view is hidden again. The other blur containers keep their
                // current visibility.
                ivMediaBlur.setVisibility(View.VISIBLE);
                Drawable mediaD = nativeAd.getMediaContent().getMainImage();
                Bitmap mBit = toBitmap(mediaD);
                // The blur runs in a BlurTask. SplashAdListener receives the result together with
                // the four views it updates.
                new BlurTask(mBit, 2.0f, 85,
                        new SplashAdListener(this, ivMediaBlur, layoutContainer, ivBlurBottom, mediaContainer)).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                ivMediaBlur.setVisibility(View.GONE);
            }

        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();

        // Video ads play in the MediaView, so the static image view is hidden. Otherwise the
        // MediaView is hidden and the main image is shown in ivMediaMain instead.
        if (videoController.hasVideoContent()) {

            ivMediaMain.setVisibility(View.GONE);
            videoController.setVideoLifecycleCallbacks(new MainAdListener(this));
        } else {
            mediaView.setVisibility(View.GONE);
            ivMediaMain.setVisibility(View.VISIBLE);

            // The image is set only when media content exists. Otherwise ivMediaMain stays visible
            // but empty.
            if (nativeAd.getMediaContent() != null)
                ivMediaMain.setImageDrawable(nativeAd.getMediaContent().getMainImage());
        }

        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void onNativeAdLoaded(UnifiedNativeAd[] nativeAdTemp, UnifiedNativeAd nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(ViewIds.ad_media_exit));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(ViewIds.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        /*
         * Blur Ad Image
         */
        if (nativeAd.getMediaContent() == null) {
            ivMediaBlur.setVisibility(View.GONE);
        } else
            try {
                ivMediaBlur.setVisibility(View.VISIBLE);
                Drawable mediaD = nativeAd.getMediaContent().getMainImage();
                Bitmap mBit = toBitmap(mediaD);
                // The exit layout uses different blur arguments from the splash layout. Its
                // listener updates only the single blur view.
                new BlurTask(mBit, 1.0f, 16, new BlurAdListener(this,
                        ivMediaBlur)).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                ivMediaBlur.setVisibility(View.GONE);
            }

        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new MainAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    /**
     * This variant binds no media view and registers no video callbacks, so the layout needs only
     * headline, call-to-action and icon views.
     */
    public void populateBasicAd(UnifiedNativeAd[] nativeAdTemp, UnifiedNativeAd nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateMainHistoryAd(UnifiedNativeAd[] nativeAdTemp,
                                      UnifiedNativeAd nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(ViewIds.ad_media_main_history));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(ViewIds.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new MainAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateHistoryAd(UnifiedNativeAd[] nativeAdTemp, UnifiedNativeAd nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(ViewIds.ad_media_main_history));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(ViewIds.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null)
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null)
            adView.getIconView().setVisibility(View.INVISIBLE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new MainAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    /**
     * This binds the same views as populateBasicAd.
     */
    public void populateLanguagesAd(UnifiedNativeAd[] nativeAdTemp,
                                    UnifiedNativeAd nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].destroy();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void loadTopNativeAd(FrameLayout adContainer, int layoutId, AdPlacement adPlacement) {
        // The three fields are stored before any check because the populate callback reads
        // layoutId and adContainer later, when the ad arrives. A second load call on the same
        // manager overwrites them, so an ad from an earlier request is inflated with the latest
        // layout and added to the latest container.
        this.layoutId = layoutId;
        this.adContainer = adContainer;
        this.adPlacement = adPlacement;

        // Loading is skipped only when both layoutId is -1 and adContainer is null. If just one of
        // them is unset, the request still goes ahead.
        if (!(layoutId == -1 && adContainer == null)) {

            // Premium users return before any request is built. The fields set above keep the
            // values passed in.
            if (PreferenceHelper.getInstance(context).prefs.getBoolean(
                    "is_premium", false)) {
                return;
            }

            // This one-element array is a mutable slot that the lambda can write to, since
            // captured locals must be effectively final. It starts empty, so the first delivered
            // ad destroys nothing. Each load call creates its own slot.
            UnifiedNativeAd[] tempAdvertisement = new UnifiedNativeAd[1];
            tempAdvertisement[0] = null;

            // Placements not listed in this chain leave the ad unit id empty.
            String code = "";
            if (this.adPlacement == AdPlacement.MAIN_NATIVE_TOP)
                code = context.getResources().getString(
                        StringResources.native_main_top);
            else if (this.adPlacement == AdPlacement.NATIVE_LANGUAGES)
                code = context.getResources().getString(
                        StringResources.native_languages);
            else if (this.adPlacement == AdPlacement.NATIVE_HISTORY_DETAIL)
                code = context.getResources().getString(
                        StringResources.native_history_detail);

            Context context = this.context;
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, code);
            // Each builder step is wrapped on its own, so a RuntimeException is logged and the
            // remaining steps still run. If forUnifiedNativeAd fails, no ad reaches the populate
            // method.
            try {
                // The callback goes to populateMainAd, which binds ad_media_main, so the layout
                // must provide that view.
                loaderBuilder.forUnifiedNativeAd(nativeAd -> {

                    AdManager.this.populateMainAd(
                            tempAdvertisement, nativeAd);
                });
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to add google native ad listener", ex);
            }

            NativeAdOptions options = new NativeAdOptions.Builder().build();

            try {
                loaderBuilder.withNativeAdOptions(options);
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.withAdListener(new AdLoadListener(this));

            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to set AdListener.", ex);
            }
            AdLoader adLoader = null;
            try {
                adLoader = loaderBuilder.build();
            } catch (RuntimeException ex) {
                AppUtils.logError("Failed to build AdLoader.", ex);
            }

            // Loading is asynchronous. The populate method runs later from the loader callback,
            // not before this call returns.
            adLoader.loadAd(new AdRequest.Builder().build());

            UnifiedNativeAd nativeAd = tempAdvertisement[0];
        }
    }

    public void loadOcrNativeAd(FrameLayout adContainer, int layoutId, AdPlacement adPlacement) {

        this.layoutId = layoutId;
        this.adContainer = adContainer;
        this.adPlacement = adPlacement;

        if (!(layoutId == -1 && adContainer == null)) {

            if (PreferenceHelper.getInstance(context).prefs.getBoolean(
                    "is_premium", false)) {
                return;
            }

            UnifiedNativeAd[] tempAdvertisement = new UnifiedNativeAd[1];
            tempAdvertisement[0] = null;

            String code = "";
            if (this.adPlacement == AdPlacement.AM_OCR_ADJUST_NATIVE)
                code = context.getResources().getString(
                        StringResources.native_ocr);
            else if (this.adPlacement == AdPlacement.NATIVE_INPUT)
                code = context.getResources().getString(
                        StringResources.native_input);

            Context context = this.context;
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, code);
            try {
                loaderBuilder.forUnifiedNativeAd(nativeAd -> {

                    // OCR and input placements share the media-less languages binding.
                    populateLanguagesAd(tempAdvertisement,
                            nativeAd);
                });
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to add google native ad listener", ex);
            }

            NativeAdOptions options = new NativeAdOptions.Builder().build();

            try {
                loaderBuilder.withNativeAdOptions(options);
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.withAdListener(new AdLoadListener(this));

            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to set AdListener.", ex);
            }
            AdLoader adLoader = null;
            try {
                adLoader = loaderBuilder.build();
            } catch (RuntimeException ex) {
                AppUtils.logError("Failed to build AdLoader.", ex);
            }

            adLoader.loadAd(new AdRequest.Builder().build());

            UnifiedNativeAd nativeAd = tempAdvertisement[0];
        }
    }

    public void loadSettingsNativeAd(FrameLayout adContainer, int layoutId, AdPlacement adPlacement) {

        this.layoutId = layoutId;
        this.adContainer = adContainer;
        this.adPlacement = adPlacement;

        if (!(layoutId == -1 && adContainer == null)) {

            if (PreferenceHelper.getInstance(context).prefs.getBoolean(
                    "is_premium", false)) {
                return;
            }

            UnifiedNativeAd[] tempAdvertisement = new UnifiedNativeAd[1];
            tempAdvertisement[0] = null;

            String code = "";
            if (this.adPlacement == AdPlacement.NATIVE_SETTINGS)
                code = context.getResources().getString(
                        StringResources.native_settings);
            else if (this.adPlacement == AdPlacement.NATIVE_BOOKMARK)
                code = context.getResources().getString(
                        StringResources.native_book_mark);

            Context context = this.context;
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, code);
            try {
                loaderBuilder.forUnifiedNativeAd(nativeAd -> {

                    // Settings and bookmark placements use the body-text binding.
                    populateBodyAd(tempAdvertisement,
                            nativeAd);
                });
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to add google native ad listener", ex);
            }

            // Only this loader passes explicit VideoOptions, built with the builder defaults.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);

            NativeAdOptions options = optionsBuilder.build();

            try {
                loaderBuilder.withNativeAdOptions(options);
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.withAdListener(new AdLoadListener(this));

            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to set AdListener.", ex);
            }
            AdLoader adLoader = null;
            try {
                adLoader = loaderBuilder.build();
            } catch (RuntimeException ex) {
                AppUtils.logError("Failed to build AdLoader.", ex);
            }

            adLoader.loadAd(new AdRequest.Builder().build());

            UnifiedNativeAd nativeAd = tempAdvertisement[0];
        }
    }

    public void loadHistoryNativeAd(FrameLayout adContainer, int layoutId, AdPlacement adPlacement) {

        this.layoutId = layoutId;
        this.adContainer = adContainer;
        this.adPlacement = adPlacement;

        if (!(layoutId == -1 && adContainer == null)) {

            if (PreferenceHelper.getInstance(context).prefs.getBoolean(
                    "is_premium", false)) {
                return;
            }

            UnifiedNativeAd[] tempAdvertisement = new UnifiedNativeAd[1];
            tempAdvertisement[0] = null;

            String code = "";
            if (this.adPlacement == AdPlacement.MAIN_NATIVE_HISTORY)
                code = context.getResources().getString(
                        StringResources.native_main_history);
            else if (this.adPlacement == AdPlacement.NATIVE_OCR_LANGUAGE)
                code = context.getResources().getString(
                        StringResources.native_ocr_languages);
            else if (this.adPlacement == AdPlacement.NATIVE_HISTORY_LIST)
                code = context.getResources().getString(
                        StringResources.native_history_list);

            Context context = this.context;
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, code);
            try {
                loaderBuilder.forUnifiedNativeAd(nativeAd -> {

                    // History placements bind ad_media_main_history through populateMainHistoryAd.
                    populateMainHistoryAd(tempAdvertisement,
                            nativeAd);
                });
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to add google native ad listener", ex);
            }

            NativeAdOptions options = new NativeAdOptions.Builder().build();

            try {
                loaderBuilder.withNativeAdOptions(options);
            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.withAdListener(new AdLoadListener(this));

            } catch (RuntimeException ex) {
                AppUtils.logWarning("Failed to set AdListener.", ex);
            }
            AdLoader adLoader = null;
            try {
                adLoader = loaderBuilder.build();
            } catch (RuntimeException ex) {
                AppUtils.logError("Failed to build AdLoader.", ex);
            }

            adLoader.loadAd(new AdRequest.Builder().build());

            UnifiedNativeAd nativeAd = tempAdvertisement[0];
        }
    }

    /**
     * Returns null for premium users, and no ad is requested then. Callers must accept a null
     * interstitial. An unlisted placement gets an empty ad unit id. The id is set before loadAd.
     */
    public final InterstitialAd createInterstitialAd() {
        if (!PreferenceHelper.getInstance(context).prefs.getBoolean("is_premium", false)) {
            InterstitialAd interstitial = new InterstitialAd(context);
            AdType placement = this.interstitialPlacement;
            interstitial.setAdUnitId(placement == AdType.SPLASH_INTER_AM ? context.getString(StringResources.splash_inter_am)
                    : placement == AdType.INTER_AM ? context.getString(StringResources.inter_am)
                    : placement == AdType.INTER_OCR_AM ? context.getString(StringResources.ocr_inter_am) : "");
            interstitial.loadAd(new AdRequest.Builder().build());
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Prepare a fresh interstitial once the current one is closed
                    AdManager manager = AdManager.this;
                    // A fresh interstitial is created before the callback runs, so the callback
                    // already sees the replacement while it loads. If the user became premium in
                    // the meantime, the field becomes null.
                    manager.interstitialAd = manager.createInterstitialAd();
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onInterstitialAdClose();
                    }
                    // This clears the flag that onAdOpened sets, so check_inter_ad_show is true
                    // only while an interstitial is open.
                    PreferenceHelper.getInstance(AdManager.this.context).putBoolean("check_inter_ad_show", false);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onInterstitialAdFailed();
                    }
                }

                @Override
                public void onAdLoaded() {
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onInterstitialAdLoaded();
                    }
                }

                @Override
                public void onAdOpened() {
                    // Opening logs an analytics event and raises check_inter_ad_show, before the
                    // optional callback.
                    FirebaseAnalytics.getInstance(AdManager.this.context).logEvent("am_show_inter", null);
                    PreferenceHelper.getInstance(AdManager.this.context).putBoolean("check_inter_ad_show", true);
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onAdOpened();
                    }
                }

                @Override
                public void onAdClicked() {
                    // Clicks are only logged. No listener callback exists for them.
                    FirebaseAnalytics.getInstance(AdManager.this.context).logEvent("am_click_inter", null);
                }

                @Override
                public void onAdLeftApplication() {}
            });
            return interstitial;
        }
        return null;
    }

    /**
     * Returns true only when an ad was actually shown. is_add_visible records the outcome either
     * way, including when there is no interstitial, as for premium users or the single-argument
     * constructor.
     */
    public boolean tryShowInterstitial() {
        InterstitialAd interstitial = interstitialAd;
        if (interstitial != null) {
            // Only show the interstitial once it reports that it is ready
            boolean ready;
            try {
                ready = interstitial.isLoaded();
            } catch (RuntimeException ex) {
                // isLoaded throws when called off the main thread. Here that case counts as not
                // ready, so the method returns false instead of crashing.
                AppUtils.logError("#008 Must be called on the main UI thread.", ex);
                ready = false;
            }
            if (ready) {
                // The field is read again here. It is the same instance checked above unless it
                // was replaced between the two reads.
                interstitialAd.show();
                PreferenceHelper.getInstance(context).putBoolean("is_add_visible", true);
                return true;
            }
        }
        PreferenceHelper.getInstance(context).putBoolean("is_add_visible", false);
        return false;
    }

    /**
     * This constructor requests no interstitial. interstitialAd stays null, so tryShowInterstitial
     * always returns false on this instance.
     */
    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * AdManager itself calls only onAdShown, after the ad view has been added to the container.
     */
    public interface AdViewListener {
        void onAdShown();

        void onAdReleased();
    }

    /**
     * The adapter in createInterstitialAd forwards four events here, each guarded against a null
     * listener.
     */
    public interface InterstitialListener2 {
        void onInterstitialAdLoaded();

        void onInterstitialAdFailed();

        void onInterstitialAdClose();

        void onAdOpened();
    }
}
