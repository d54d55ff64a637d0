package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ids.utils.PreferenceHelper;
import com.goodts.iamamawn.analytics.FirebaseAnalytics;
import com.alvolor.d.a.ads.formats.MediaView;
import com.alvolor.d.a.ads.formats.UnifiedNativeAdView;

import z.a.b.a.a;
import z.g.b.b.a.d;
import z.g.b.b.e.r.e;
import z.g.b.b.i.a.b1;
import z.g.b.b.i.a.dc2;
import z.g.b.b.i.a.ef2;
import z.g.b.b.i.a.lc2;
import z.g.b.b.i.a.o3;
import z.g.b.b.i.a.pb2;
import z.g.b.b.i.a.pc2;
import z.g.b.b.i.a.q9;
import z.g.b.b.i.a.v3;
import z.g.b.b.i.a.wc2;
import z.g.b.b.i.a.ye2;

/**
 * Ad manager class handles loading and showing Google ads.
 * Methods to load native ads and the interstitial ad are implemented in this class.
 */

public class AdManager {

    public AdViewListener listener;

    public FrameLayout adContainer;

    public int layoutId;

    public AdPlacement adPlacement;

    /*
     * Provides reference to the host Activity.
     * It is used to read ad unit ids, inflate native ad views and load ads.
     */
    public Context context;

    public InterstitialPlacement interstitialPlacement;

    public InterstitialListener2 interstitialListener;

    public z.g.b.b.a.i interstitialAd;

    public AdManager(Context context, InterstitialListener2 interstitialListener, InterstitialPlacement interstitialPlacement) {
        this.context = context;
        this.interstitialPlacement = interstitialPlacement;
        this.interstitialListener = interstitialListener;
        interstitialAd = createInterstitialAd();
    }

    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            // Drawables without an intrinsic size are drawn into a 1x1 bitmap
            bitmap = Bitmap.createBitmap(1, 1,
                    Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void populateMainAd(z.g.b.b.a.r.j[] nativeAdTemp,
                               z.g.b.b.a.r.j nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(IdResources.ad_media_main));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(IdResources.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        // Icon Image
        if (((o3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        z.g.b.b.a.o videoController = nativeAd.f();
        if (videoController.a()) {
            videoController.b(new MainAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateBodyAd(z.g.b.b.a.r.j[] nativeAdTemp, z.g.b.b.a.r.j nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(IdResources.ad_media));
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setBodyView(adView.findViewById(IdResources.ad_body));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((o3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        z.g.b.b.a.o videoController = nativeAd.f();
        if (videoController.a()) {
            videoController.b(new LanguagesAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateSplashAd(z.g.b.b.a.r.j[] nativeAdTemp, z.g.b.b.a.r.j nativeAd) {

        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);

        MediaView mediaView = (MediaView) adView.findViewById(IdResources.ad_media_splash);

        adView.setMediaView(mediaView);

        ImageView ivMediaBlur = (ImageView) adView.findViewById(IdResources.iv_media_blur);
        RelativeLayout layoutContainer = (RelativeLayout) adView.findViewById(IdResources.layout_container_blur);
        ImageView ivBlurBottom = (ImageView) adView.findViewById(IdResources.iv_blur_bottom);
        RelativeLayout mediaContainer = (RelativeLayout) adView.findViewById(IdResources.container_media);

        ImageView ivMediaMain = (ImageView) adView.findViewById(IdResources.iv_media_main);
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setBodyView(adView.findViewById(IdResources.ad_body));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((o3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        /*
         * Blur Ad Image
         */
        if (nativeAd.e() == null) {
            layoutContainer.setVisibility(View.GONE);
            ivMediaBlur.setVisibility(View.GONE);
            ivBlurBottom.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.GONE);
        } else
            try {
                ivMediaBlur.setVisibility(View.VISIBLE);
                Drawable mediaD = ((ef2) nativeAd.e()).a();
                Bitmap mBit = toBitmap(mediaD);
                new BlurTask(mBit, 2.0f, 85,
                        new SplashAdListener(this, ivMediaBlur, layoutContainer, ivBlurBottom, mediaContainer)).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                ivMediaBlur.setVisibility(View.GONE);
            }

        adView.setNativeAd(nativeAd);
        z.g.b.b.a.o videoController = nativeAd.f();

        if (videoController.a()) {

            ivMediaMain.setVisibility(View.GONE);
            videoController.b(new SplashImageListener(this));
        } else {
            mediaView.setVisibility(View.GONE);
            ivMediaMain.setVisibility(View.VISIBLE);

            if (nativeAd.e() != null)
                ivMediaMain.setImageDrawable(((ef2) nativeAd.e()).a());
        }

        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateExitAd(z.g.b.b.a.r.j[] nativeAdTemp, z.g.b.b.a.r.j nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(IdResources.ad_media_exit));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(IdResources.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((o3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        /*
         * Blur Ad Image
         */
        if (nativeAd.e() == null) {
            ivMediaBlur.setVisibility(View.GONE);
        } else
            try {
                ivMediaBlur.setVisibility(View.VISIBLE);
                Drawable mediaD = ((ef2) nativeAd.e()).a();
                Bitmap mBit = toBitmap(mediaD);
                new BlurTask(mBit, 1.0f, 16, new BlurAdListener(this,
                        ivMediaBlur)).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                ivMediaBlur.setVisibility(View.GONE);
            }

        adView.setNativeAd(nativeAd);
        z.g.b.b.a.o videoController = nativeAd.f();
        if (videoController.a()) {
            videoController.b(new BodyAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateBasicAd(z.g.b.b.a.r.j[] nativeAdTemp, z.g.b.b.a.r.j nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((o3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateMainHistoryAd(z.g.b.b.a.r.j[] nativeAdTemp,
                                      z.g.b.b.a.r.j nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(IdResources.ad_media_main_history));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(IdResources.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((o3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);
        z.g.b.b.a.o videoController = nativeAd.f();
        if (videoController.a()) {
            videoController.b(new ExitAdListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateHistoryAd(z.g.b.b.a.r.j[] nativeAdTemp, z.g.b.b.a.r.j nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setMediaView((MediaView) adView.findViewById(IdResources.ad_media_main_history));
        ImageView ivMediaBlur = (ImageView) adView.findViewById(IdResources.iv_media_blur);
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.c() == null)
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((o3) nativeAd).c == null)
            adView.getIconView().setVisibility(View.INVISIBLE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        z.g.b.b.a.o videoController = nativeAd.f();
        if (videoController.a()) {
            videoController.b(new HistoryVideoListener(this));
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void populateLanguagesAd(z.g.b.b.a.r.j[] nativeAdTemp,
                                    z.g.b.b.a.r.j nativeAd) {
        if (nativeAdTemp[0] != null) {
            nativeAdTemp[0].a();
        }
        nativeAdTemp[0] = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        adView.setHeadlineView(adView.findViewById(IdResources.ad_headline));
        adView.setCallToActionView(adView.findViewById(IdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(IdResources.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((o3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c
                    .b_3);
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
        this.layoutId = layoutId;
        this.adContainer = adContainer;
        this.adPlacement = adPlacement;

        if (!(layoutId == -1 && adContainer == null)) {

            if (PreferenceHelper.getInstance(context).prefs.getBoolean(
                    "is_premium", false)) {
                return;
            }

            z.g.b.b.a.r.j[] tempAdvertisement = new z.g.b.b.a.r.j[1];
            tempAdvertisement[0] = null;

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
            y.b.k.l.j.q(context, "context cannot be null");
            dc2 clientFactory = pc2.j.b;
            q9 adapterCreator = new q9();

            wc2 loaderBuilder = (wc2) new lc2(clientFactory, context, code, adapterCreator).b(context, false);
            try {
                loaderBuilder.f3(new v3(nativeAd -> {

                    AdManager.this.populateMainAd(
                            tempAdvertisement, nativeAd);
                }));
            } catch (RemoteException ex) {
                e.W3("Failed to add google native ad listener", ex);
            }

            z.g.b.b.a.r.c options = a.C();

            try {
                loaderBuilder.E4(new b1(options));
            } catch (RemoteException ex) {
                e.W3("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.x1(new pb2(new TopAdListener(this)));

            } catch (RemoteException ex) {
                e.W3("Failed to set AdListener.", ex);
            }
            z.g.b.b.a.c adLoader = null;
            try {
                adLoader = new z.g.b.b.a.c(context, loaderBuilder.i5());
            } catch (RemoteException ex) {
                e.I3("Failed to build AdLoader.", ex);
            }

            a.v(adLoader);

            z.g.b.b.a.r.j nativeAd = tempAdvertisement[0];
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

            z.g.b.b.a.r.j[] tempAdvertisement = new z.g.b.b.a.r.j[1];
            tempAdvertisement[0] = null;

            String code = "";
            if (this.adPlacement == AdPlacement.AM_OCR_ADJUST_NATIVE)
                code = context.getResources().getString(
                        StringResources.native_ocr);
            else if (this.adPlacement == AdPlacement.NATIVE_INPUT)
                code = context.getResources().getString(
                        StringResources.native_input);

            Context context = this.context;
            y.b.k.l.j.q(context, "context cannot be null");
            dc2 clientFactory = pc2.j.b;
            q9 adapterCreator = new q9();

            wc2 loaderBuilder = (wc2) new lc2(clientFactory, context, code, adapterCreator).b(context, false);
            try {
                loaderBuilder.f3(new v3(nativeAd -> {

                    populateLanguagesAd(tempAdvertisement,
                            nativeAd);
                }));
            } catch (RemoteException ex) {
                e.W3("Failed to add google native ad listener", ex);
            }

            z.g.b.b.a.r.c options = a.C();

            try {
                loaderBuilder.E4(new b1(options));
            } catch (RemoteException ex) {
                e.W3("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.x1(new pb2(new OcrAdListener(this)));

            } catch (RemoteException ex) {
                e.W3("Failed to set AdListener.", ex);
            }
            z.g.b.b.a.c adLoader = null;
            try {
                adLoader = new z.g.b.b.a.c(context, loaderBuilder.i5());
            } catch (RemoteException ex) {
                e.I3("Failed to build AdLoader.", ex);
            }

            a.v(adLoader);

            z.g.b.b.a.r.j nativeAd = tempAdvertisement[0];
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

            z.g.b.b.a.r.j[] tempAdvertisement = new z.g.b.b.a.r.j[1];
            tempAdvertisement[0] = null;

            String code = "";
            if (this.adPlacement == AdPlacement.NATIVE_SETTINGS)
                code = context.getResources().getString(
                        StringResources.native_settings);
            else if (this.adPlacement == AdPlacement.NATIVE_BOOKMARK)
                code = context.getResources().getString(
                        StringResources.native_book_mark);

            Context context = this.context;
            y.b.k.l.j.q(context, "context cannot be null");
            dc2 clientFactory = pc2.j.b;
            q9 adapterCreator = new q9();

            wc2 loaderBuilder = (wc2) new lc2(clientFactory, context, code, adapterCreator).b(context, false);
            try {
                loaderBuilder.f3(new v3(nativeAd -> {

                    populateBodyAd(tempAdvertisement,
                            nativeAd);
                }));
            } catch (RemoteException ex) {
                e.W3("Failed to add google native ad listener", ex);
            }

            z.g.b.b.a.p.a videoOptionsBuilder = new z.g.b.b.a.p.a();
            z.g.b.b.a.p videoOptions = new z.g.b.b.a.p(videoOptionsBuilder, null);
            z.g.b.b.a.r.c.a optionsBuilder = new z.g.b.b.a.r.c.a();
            optionsBuilder.e = videoOptions;

            z.g.b.b.a.r.c options = optionsBuilder.a();

            try {
                loaderBuilder.E4(new b1(options));
            } catch (RemoteException ex) {
                e.W3("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.x1(new pb2(new SettingsAdListener(this)));

            } catch (RemoteException ex) {
                e.W3("Failed to set AdListener.", ex);
            }
            z.g.b.b.a.c adLoader = null;
            try {
                adLoader = new z.g.b.b.a.c(context, loaderBuilder.i5());
            } catch (RemoteException ex) {
                e.I3("Failed to build AdLoader.", ex);
            }

            a.v(adLoader);

            z.g.b.b.a.r.j nativeAd = tempAdvertisement[0];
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

            z.g.b.b.a.r.j[] tempAdvertisement = new z.g.b.b.a.r.j[1];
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
            y.b.k.l.j.q(context, "context cannot be null");
            dc2 clientFactory = pc2.j.b;
            q9 adapterCreator = new q9();

            wc2 loaderBuilder = (wc2) new lc2(clientFactory, context, code, adapterCreator).b(context, false);
            try {
                loaderBuilder.f3(new v3(nativeAd -> {

                    populateMainHistoryAd(tempAdvertisement,
                            nativeAd);
                }));
            } catch (RemoteException ex) {
                e.W3("Failed to add google native ad listener", ex);
            }

            z.g.b.b.a.r.c options = a.C();

            try {
                loaderBuilder.E4(new b1(options));
            } catch (RemoteException ex) {
                e.W3("Failed to specify native ad options", ex);
            }

            try {

                loaderBuilder.x1(new pb2(new HistoryAdListener(this)));

            } catch (RemoteException ex) {
                e.W3("Failed to set AdListener.", ex);
            }
            z.g.b.b.a.c adLoader = null;
            try {
                adLoader = new z.g.b.b.a.c(context, loaderBuilder.i5());
            } catch (RemoteException ex) {
                e.I3("Failed to build AdLoader.", ex);
            }

            a.v(adLoader);

            z.g.b.b.a.r.j nativeAd = tempAdvertisement[0];
        }
    }

    public final z.g.b.b.a.i createInterstitialAd() {
        if (!PreferenceHelper.getInstance(context).prefs.getBoolean("is_premium", false)) {
            z.g.b.b.a.i interstitial = new z.g.b.b.a.i(context);
            InterstitialPlacement placement = this.interstitialPlacement;
            interstitial.c(placement == InterstitialPlacement.SPLASH_INTER_AM ? context.getString(StringResources.splash_inter_am)
                    : placement == InterstitialPlacement.INTER_AM ? context.getString(StringResources.inter_am)
                    : placement == InterstitialPlacement.INTER_OCR_AM ? context.getString(StringResources.ocr_inter_am) : "");
            interstitial.a(new d.a().a());
            interstitial.b(new z.g.b.b.a.b() {
                @Override
                public void b() {
                    // Prepare a fresh interstitial once the current one is closed
                    AdManager manager = AdManager.this;
                    manager.interstitialAd = manager.createInterstitialAd();
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onInterstitialAdClose();
                    }
                    PreferenceHelper.getInstance(AdManager.this.context).putBoolean("check_inter_ad_show", false);
                }

                @Override
                public void c(int errorCode) {
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onInterstitialAdFailed();
                    }
                }

                @Override
                public void f() {
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onInterstitialAdLoaded();
                    }
                }

                @Override
                public void g() {
                    a.y(FirebaseAnalytics.getInstance(AdManager.this.context), "am_show_inter");
                    PreferenceHelper.getInstance(AdManager.this.context).putBoolean("check_inter_ad_show", true);
                    InterstitialListener2 callback = AdManager.this.interstitialListener;
                    if (callback != null) {
                        callback.onAdOpened();
                    }
                }

                @Override
                public void p() {
                    a.y(FirebaseAnalytics.getInstance(AdManager.this.context), "am_click_inter");
                }

                @Override
                public void d() {}
            });
            return interstitial;
        }
        return null;
    }

    public boolean showInterstitialAd() {
        z.g.b.b.a.i interstitial = interstitialAd;
        if (interstitial != null) {
            ye2 delegate = interstitial.a;
            // Only show the interstitial once it reports that it is ready
            boolean ready;
            try {
                if (delegate.e_3 != null) {
                    ready = delegate.e_3.p0();
                } else {
                    ready = false;
                }
            } catch (RemoteException ex) {
                e.k4("#008 Must be called on the main UI thread.", ex);
                ready = false;
            }
            if (ready) {
                interstitialAd.e();
                PreferenceHelper.getInstance(context).putBoolean("is_add_visible", true);
                return true;
            }
        }
        PreferenceHelper.getInstance(context).putBoolean("is_add_visible", false);
        return false;
    }

    public AdManager(Context context) {
        this.context = context;
    }

    public interface AdViewListener {
        void onAdShown();

        void onAdReleased();
    }

    public interface InterstitialListener2 {
        void onInterstitialAdLoaded();

        void onInterstitialAdFailed();

        void onInterstitialAdClose();

        void onAdOpened();
    }
}
