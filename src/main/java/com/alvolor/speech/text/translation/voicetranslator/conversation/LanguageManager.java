/*
 * Loads and shows full-screen, app-open and native ads from AdMob, Audience Network and ironSource
 * through one shared instance. Splash ads come either from one configured entry, shown as soon as
 * it loads, or from an ordered list that moves to the next index whenever a network reports a load
 * failure. Ordinary interstitials walk a similar list but only record which network loaded, for a
 * later showAds call. All paths share the ad object fields and flags, with each load replacing the
 * previous object, and onPause/onResume flip a show flag that display steps check. Native slots
 * start from the first configured entry.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.alvolor.speech.text.translation.voicetranslator.conversation.log.LogUtils;
import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediaObject;
import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediationGroupObject;
import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.MediationNtBanner;
import com.alvolor.speech.text.translation.voicetranslator.conversation.mediation.Tracking;
import com.alvolor.speech.text.translation.voicetranslator.conversation.ob.FullOb;
import com.alvolor.speech.text.translation.voicetranslator.conversation.ob.NtA;
import com.alvolor.speech.text.translation.voicetranslator.conversation.ob.NtBF;

import java.util.ArrayList;

/**
 * Callers reach it through getInstance; the flags below live as long as this instance does, so
 * they carry over between calls.
 */
public class LanguageManager {
    private static LanguageManager instance;
    /**
     * Set when a splash passes its checks in loadAndShow or lasMediation. While true, a second
     * splash start on this instance goes to the error branch, and the timer of loadAdsSplash stays
     * silent. None of these methods clears it.
     */
    private boolean isLoaderSplash = false;
    /**
     * True once an ad from the splash list has loaded; each failure in the list sets it back to
     * false. The 15-second timer of loadMediationSplash reads it to decide whether to report a
     * timeout.
     */
    private boolean isLoaderAdsSplash = false;
    /**
     * Set by the loadMediationSplash timer after a timeout; once true, splash-list ads that load
     * later still reach onLoaded but are not shown.
     */
    private boolean isStartMain = false;
    /**
     * Network whose ordinary interstitial loaded last ("admob", "fan" or "iron"), or empty;
     * showAds picks its show helper from it. Cleared when loadAds starts and on each failure in
     * the list.
     */
    public String type_loaded_ads = "";

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * Holds the last loaded app-open ad; set to null before each new app-open load so showOpenAds
     * does nothing until the new one arrives.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Kept in a field and handed to AppOpenAd.load; each app-open load replaces it.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Shared by the splash list, the ordinary list and loadAdmob; showAdmob and the load callbacks
     * read this field, so it refers to the most recently created interstitial.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Turns off the show flag kept by Data while the activity is paused; load callbacks and show
     * helpers check it, so an ad that finishes loading in the background is kept rather than
     * shown.
     */
    public static void onPause(Activity activity) {
        Data.getInstance(activity).setShowAds(false);
    }

    /**
     * Turns the show flag back on; nothing is displayed here, so a pending ad needs a later show
     * call to appear.
     */
    public static void onResume(Activity activity) {
        Data.getInstance(activity).setShowAds(true);
    }

    /**
     * Latest Audience Network interstitial from any load path; showFB shows it only when it
     * reports isAdLoaded.
     */
    private InterstitialAd interstitialAdFb;

    /**
     * Runs the ironSource integration check, then initializes the interstitial and banner units
     * with the given key. Both splash paths and the ordinary list pass their entry id here as the
     * key, so init runs again for each ironSource entry loaded. Any exception is only printed and
     * the caller goes on to set its listener and load.
     */
    public static void iIron(Activity activity, String appKey) {
        try {
            IntegrationHelper.validateIntegration(activity);
            IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.init(activity, appKey, IronSource.AD_UNIT.BANNER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a single-entry splash: the flurry key goes to Fly.init, and loadAndShow runs once
     * Fly.init answers.
     */
    public void loadAdsSplash(Activity activity, String flurry, AListener aListener) {
        try {
            // The outcome of Fly.init does not change the next step: success and error both
            // continue to loadAndShow, the error only being logged.
            Fly.init(activity, flurry, new BListener() {
                @Override
                public void onSuccess() {
                    loadAndShow(activity, aListener);
                }

                @Override
                public void onError(String error) {
                    LogUtils.log(error + "//");
                    loadAndShow(activity, aListener);
                }
            });
            // Posted on the calling thread's Looper and run 15000 ms later whatever happens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the first phase is timed: once loadAndShow has set isLoaderSplash, a
                    // network load that takes longer than 15 seconds is not reported here.
                    if (!isLoaderSplash) {
                        aListener.onError("delay", "delay_error");
                    }
                }
            }, 15000);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while calling Fly.init or posting the timer is reported as "trycatch"
            // with empty detail.
            aListener.onError("trycatch", "");
        }
    }

    /**
     * Starts a list-based splash the same way, with lasMediation as the next step after Fly.init
     * in both outcomes.
     */
    public void loadMediationSplash(Activity activity, String flurry, AListener aListener) {
        try {
            Fly.init(activity, flurry, new BListener() {
                @Override
                public void onSuccess() {
                    lasMediation(activity, aListener);
                }

                @Override
                public void onError(String error) {
                    LogUtils.log(error + "//");
                    lasMediation(activity, aListener);
                }
            });
            // This timer keys on isLoaderAdsSplash, which only an actual ad load sets, so a
            // network load that is still slow after 15 seconds also counts as timed out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoaderAdsSplash) {
                        aListener.onError("delay", "delay_error");
                        // Stops any splash ad that loads afterwards from being shown, though its
                        // onLoaded still reaches the listener.
                        isStartMain = true;
                        LogUtils.log("load ads Mediation postDelayed:");
                    }
                }
            }, 15000);
        } catch (Exception e) {
            e.printStackTrace();
            aListener.onError("trycatch", "");
        }
    }

    /**
     * Proceeds only if no splash has started, Utils.isNetwork passes and Data does not mark the
     * user as paying; it then marks the splash as started and hands index 0 of the splash list to
     * loadDQSplash. If any check fails, the listener gets an error at once.
     */
    private void lasMediation(Activity activity, AListener aListener) {
        try {
            if (!isLoaderSplash && Utils.isNetwork(activity) && !Data.getInstance(activity).isUserPayment()) {
                isLoaderSplash = true;
                MediationGroupObject mediationGroupObject = Data.getInstance(activity).getMediationGroupObject();
                if (mediationGroupObject != null) {
                    // A null list from getSplash throws inside loadDQSplash and reaches its catch,
                    // which reports the exception text.
                    ArrayList<MediaObject> mediaObjects = mediationGroupObject.getSplash();
                    int number = 0;
                    loadDQSplash(mediaObjects, number, activity, aListener);
                } else {
                    // Without a mediation config in Data, the splash ends with an error at once.
                    aListener.onError("error_listener", "mediationGroupObject null");
                }
            } else {
                aListener.onError("error_listener", "load and show roai 4");
            }
        } catch (Exception e) {
            e.printStackTrace();
            aListener.onError("trycatch", "");
        }
    }

    /**
     * Tries one entry of the splash list. The entry type picks app-open or interstitial handling
     * and the network picks the SDK. Loads are asynchronous, and each failure callback either
     * calls this method again with nextNumber or, after the last entry, reports that network's
     * error. A successful load shows the ad at once unless isStartMain is set or the show flag is
     * off.
     */
    private void loadDQSplash(ArrayList<MediaObject> mediaObjects, int number, Activity activity, AListener aListener) {
        try {
            // An index past the end, including index 0 of an empty list, reports an error. Failure
            // callbacks don't reach this branch because they compare nextNumber with the size
            // first.
            if (number < mediaObjects.size()) {
                LogUtils.log("load ads Mediation number:" + number);
                MediaObject mediaObject = mediaObjects.get(number);
                // A hidden entry ends the chain with an error instead of skipping to the next
                // index.
                if (mediaObject.isIs_show()) {
                    // Captured by the failure callbacks below as the index to try next.
                    int nextNumber = number + 1;
                    LogUtils.log("load ads Mediation nextNumber:" + nextNumber);
                    String id = mediaObject.getId();
                    // Type and network names are compared case-insensitively against the Utils
                    // constants.
                    if (mediaObject.getType_ads().equalsIgnoreCase(Utils.OPEN_ADS)) {
                        if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                            Tracking.adb_request(activity, Tracking.admob, Tracking.open_ads);
                            LogUtils.log("loadOpenAds Mediation:" + id);
                            // The initialization callback is empty, and the load below starts
                            // without waiting for it.
                            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {

                                }
                            });
                            // Cleared first so showOpenAds cannot show an older ad while this one
                            // is loading.
                            appOpenAd = null;
                            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                                @Override
                                public void onAppOpenAdLoaded(AppOpenAd ad) {
                                    Tracking.adb_loaded(activity, Tracking.admob, Tracking.open_ads);
                                    aListener.onLoaded("admob");
                                    appOpenAd = ad;
                                    // Marks success so the loadMediationSplash timer stays silent.
                                    isLoaderAdsSplash = true;
                                    LogUtils.log("onAppOpenAdLoaded :openads");
                                    // Shows at once only while the activity is resumed and no
                                    // timeout has set isStartMain; otherwise appOpenAd keeps the
                                    // ad for a later showOpenAds call.
                                    if (Data.getInstance(activity).getShowAds() && !isStartMain) {
                                        showOpenAds(activity, aListener);
                                    }
                                }

                                @Override
                                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                                    Tracking.adb_error(activity, Tracking.admob, Tracking.open_ads);
                                    LogUtils.log("onAppOpenAdFailedToLoad :openads" + loadAdError.getMessage());
                                    isLoaderAdsSplash = false;
                                    // nextNumber is one past this entry. For example, with 3
                                    // entries a failure at index 2 gives nextNumber = 3, which is
                                    // at least the size, so the error is reported instead of
                                    // retrying.
                                    if (nextNumber >= mediaObjects.size()) {
                                        aListener.onError("admob", loadAdError.getMessage());
                                    } else {
                                        loadDQSplash(mediaObjects, nextNumber, activity, aListener);
                                    }
                                }
                            };
                            AdRequest request = new AdRequest.Builder().build();
                            // Requests a portrait app-open ad with the application context; the
                            // result arrives in loadCallback.
                            AppOpenAd.load(activity.getApplicationContext(), id, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                        }
                    } else if (mediaObject.getType_ads().equalsIgnoreCase(Utils.FULL_ADS)) {
                        if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                            LogUtils.log("loadAdmob :" + id);
                            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {

                                }
                            });
                            Tracking.adb_request(activity, Tracking.admob, Tracking.full_ads);
                            // A new interstitial replaces the shared field, so an earlier
                            // interstitial from another path is no longer reachable through it.
                            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
                            mInterstitialAd.setAdUnitId(id);
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    Tracking.adb_click(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    LogUtils.log("onAdClosed :admob");
                                    aListener.onDismiss("admob");
                                    Tracking.adb_dismiss(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    Tracking.adb_error(activity, Tracking.admob, Tracking.full_ads);
                                    LogUtils.log("onAdFailedToLoad full :admob " + i);
                                    // Moves to the next entry or, after the last one, reports the
                                    // numeric error code.
                                    if (nextNumber >= mediaObjects.size()) {
                                        aListener.onError("admob", "error " + i);
                                    } else {
                                        loadDQSplash(mediaObjects, nextNumber, activity, aListener);
                                    }
                                    isLoaderAdsSplash = false;
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    Tracking.adb_impress(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Tracking.adb_loaded(activity, Tracking.admob, Tracking.full_ads);
                                    isLoaderAdsSplash = true;
                                    LogUtils.log("onAdLoaded :admob");
                                    aListener.onLoaded("admob");
                                    // Reads the shared field, which holds this interstitial unless
                                    // another load has replaced it since; shows only while the
                                    // activity is resumed and before a timeout.
                                    if (mInterstitialAd.isLoaded() && Data.getInstance(activity).getShowAds() && !isStartMain) {
                                        mInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                    Tracking.adb_display(activity, Tracking.admob, Tracking.full_ads);
                                    aListener.onDisplay("admob");
                                }
                            });
                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_FAN)) {
                            LogUtils.log("loadFan :" + id);
                            AudienceNetworkAds.initialize(activity);
                            Tracking.adb_request(activity, Tracking.fan, Tracking.full_ads);
                            // Creates the interstitial with the entry id as its placement id,
                            // after initializing the Audience Network SDK.
                            interstitialAdFb = new InterstitialAd(activity, id);
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    aListener.onDisplay("fan");
                                    Tracking.adb_display(activity, Tracking.fan, Tracking.full_ads);
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    aListener.onDismiss("fan");
                                    Tracking.adb_dismiss(activity, Tracking.fan, Tracking.full_ads);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    isLoaderAdsSplash = false;
                                    Tracking.adb_error(activity, Tracking.fan, Tracking.full_ads);
                                    LogUtils.log("loadFan :fan " + adError.getErrorMessage() + "//" + adError.getErrorCode());
                                    if (nextNumber >= mediaObjects.size()) {
                                        aListener.onError("fan", "error " + adError.getErrorMessage());
                                    } else {
                                        loadDQSplash(mediaObjects, nextNumber, activity, aListener);
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    Tracking.adb_loaded(activity, Tracking.fan, Tracking.full_ads);
                                    aListener.onLoaded("fan");
                                    isLoaderAdsSplash = true;
                                    // showFB checks the show flag and isAdLoaded itself, so only
                                    // isStartMain is tested here.
                                    if (!isStartMain) {
                                        showFB(activity);
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    Tracking.adb_click(activity, Tracking.fan, Tracking.full_ads);
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    Tracking.adb_impress(activity, Tracking.fan, Tracking.full_ads);
                                }
                            };
                            interstitialAdFb.loadAd(
                                    interstitialAdFb.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_IRON)) {
                            LogUtils.log("loadIron :" + id);
                            // Uses the entry id as the ironSource app key.
                            iIron(activity, id);
                            Tracking.adb_request(activity, Tracking.iron, Tracking.full_ads);
                            // ironSource keeps one interstitial listener, so this replaces the one
                            // set by any earlier ironSource load, ordinary or splash.
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdReady() {
                                    Tracking.adb_loaded(activity, Tracking.iron, Tracking.full_ads);
                                    aListener.onLoaded("iron");
                                    isLoaderAdsSplash = true;
                                    if (!isStartMain) {
                                        // showIron checks only the show flag before asking
                                        // ironSource to show.
                                        showIron(activity);
                                    }
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                    isLoaderAdsSplash = false;
                                    Tracking.adb_error(activity, Tracking.iron, Tracking.full_ads);
                                    LogUtils.log("iron load error :" + ironSourceError.getErrorMessage());
                                    if (nextNumber >= mediaObjects.size()) {
                                        aListener.onError("iron", ironSourceError.getErrorMessage());
                                    } else {
                                        loadDQSplash(mediaObjects, nextNumber, activity, aListener);
                                    }
                                }

                                @Override
                                public void onInterstitialAdOpened() {
                                    Tracking.adb_display(activity, Tracking.iron, Tracking.full_ads);
                                    aListener.onDisplay("iron");
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    Tracking.adb_dismiss(activity, Tracking.iron, Tracking.full_ads);
                                    aListener.onDismiss("iron");
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    Tracking.adb_display(activity, Tracking.iron, Tracking.full_ads);
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                    LogUtils.log("iron show error :" + ironSourceError.getErrorMessage());
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    Tracking.adb_click(activity, Tracking.iron, Tracking.full_ads);
                                }
                            });
                            IronSource.loadInterstitial();
                        }
                    } else {
                        // An entry type other than open or full reports an error and stops the
                        // chain.
                        aListener.onError("error_listener", "load and show roai 1");
                    }
                } else {
                    aListener.onError("error_listener", "load and show roai 2");
                }
            } else {
                aListener.onError("error_listener", "mediaObjects.size() out size");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as from a null list, is reported with its text instead of a
            // fixed message.
            aListener.onError("error_listener", e.toString());
        }
    }


    /**
     * Single-entry splash: after the same three checks as lasMediation, it reads the splash entry
     * from the full-ad object in Data and sends it to one loader by type and network, with las set
     * to true so the ad shows as soon as it loads. These loaders have no fallback, so a load
     * failure goes straight to the listener.
     */
    private void loadAndShow(Activity activity, AListener aListener) {
        try {
            if (!isLoaderSplash && Utils.isNetwork(activity) && !Data.getInstance(activity).isUserPayment()) {
                isLoaderSplash = true;
                FullOb fullOb = Data.getInstance(activity).getFullOb();
                if (fullOb != null) {
                    // A null splash entry throws on isIs_show and ends in the catch below as
                    // "trycatch".
                    MediaObject adsOb = fullOb.getSplash();
                    // If the entry is hidden, or its type or network matches nothing, the listener
                    // hears an error at once: isLoaderSplash is already set, so the 15-second
                    // timeout stays silent.
                    if (adsOb.isIs_show()) {
                        if (adsOb.getType_ads().equalsIgnoreCase(Utils.OPEN_ADS)) {
                            if (adsOb.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                                // App-open ads are handled only for AdMob on this path.
                                loadOpenAds(activity, aListener, adsOb.getId());
                            } else {
                                aListener.onError("error_listener", "load and show roai 3");
                            }
                        } else if (adsOb.getType_ads().equalsIgnoreCase(Utils.FULL_ADS)) {
                            if (adsOb.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                                loadAdmob(activity, aListener, adsOb.getId(), true);
                            } else if (adsOb.getType_net().equalsIgnoreCase(Utils.NET_FAN)) {
                                loadFan(activity, aListener, adsOb.getId(), true);
                            } else if (adsOb.getType_net().equalsIgnoreCase(Utils.NET_IRON)) {
                                loadIron(activity, aListener, adsOb.getId(), true);
                            } else {
                                aListener.onError("error_listener", "load and show roai 3");
                            }
                        } else {
                            aListener.onError("error_listener", "load and show roai 1");
                        }

                    } else {
                        aListener.onError("error_listener", "load and show roai 2");
                    }
                } else {
                    aListener.onError("error_listener", "fullOb null");
                }
            } else {
                aListener.onError("error_listener", "load and show roai");
            }
        } catch (Exception e) {
            e.printStackTrace();
            aListener.onError("trycatch", "");
        }
    }

    /**
     * Starts the ordinary interstitial list at index 0 after clearing type_loaded_ads, so showAds
     * does nothing until a network in the list reports a load. A paying user gets an immediate
     * "pay" error. A null list makes this return without calling the listener, and an exception,
     * such as from a null group, is only printed.
     */
    public void loadAds(Activity activity, AListener aListener) {
        try {
            type_loaded_ads = "";
            if (!Data.getInstance(activity).isUserPayment()) {
                MediationGroupObject groupObject = Data.getInstance(activity).getMediationGroupObject();
                ArrayList<MediaObject> mediaObjects = groupObject.getFull_xen();
                if (mediaObjects != null) {
                    int index = 0;
                    loadMediationAds(mediaObjects, index, activity, aListener);
                }
            } else {
                aListener.onError("pay", "not show");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same walk as loadDQSplash, but for full-screen entries only and without showing: a load
     * records the network in type_loaded_ads and calls onLoaded, and a failure clears it and tries
     * nextNumber. With three entries where entry 0 fails and entry 1 loads, onLoaded is called
     * once with the network of entry 1, and entry 2 is not requested.
     */
    private void loadMediationAds(ArrayList<MediaObject> mediaObjects, int number, Activity activity, AListener aListener) {
        try {
            if (number < mediaObjects.size()) {
                LogUtils.log("load ads full Mediation number:" + number);
                MediaObject mediaObject = mediaObjects.get(number);
                if (mediaObject.isIs_show()) {
                    int nextNumber = number + 1;
                    LogUtils.log("load ads full Mediation nextNumber:" + nextNumber);
                    String id = mediaObject.getId();
                    // Only full-screen entries are handled here; any other type ends the chain
                    // with an error.
                    if (mediaObject.getType_ads().equalsIgnoreCase(Utils.FULL_ADS)) {
                        if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_ADMOB)) {
                            LogUtils.log("loadAdmob2 :" + id);
                            Tracking.adb_request(activity, Tracking.admob, Tracking.full_ads);
                            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {

                                }
                            });
                            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
                            mInterstitialAd.setAdUnitId(id);
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    Tracking.adb_click(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    LogUtils.log("onAdClosed :admob");
                                    aListener.onDismiss("admob");
                                    Tracking.adb_dismiss(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    // Cleared so that a showAds call during the retry does not
                                    // pick the failed network.
                                    type_loaded_ads = "";
                                    Tracking.adb_error(activity, Tracking.admob, Tracking.full_ads);
                                    LogUtils.log("onAdFailedToLoad full :admob " + i);
                                    if (nextNumber >= mediaObjects.size()) {
                                        aListener.onError("admob", "error " + i);
                                    } else {
                                        loadMediationAds(mediaObjects, nextNumber, activity, aListener);
                                    }
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    Tracking.adb_impress(activity, Tracking.admob, Tracking.full_ads);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Tracking.adb_loaded(activity, Tracking.admob, Tracking.full_ads);
                                    // showAds reads this value to choose showAdmob.
                                    type_loaded_ads = "admob";
                                    LogUtils.log("onAdLoaded :admob");
                                    aListener.onLoaded("admob");
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                    Tracking.adb_display(activity, Tracking.admob, Tracking.full_ads);
                                    aListener.onDisplay("admob");
                                }
                            });
                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_FAN)) {
                            LogUtils.log("loadFan2 :" + id);
                            AudienceNetworkAds.initialize(activity);
                            Tracking.adb_request(activity, Tracking.fan, Tracking.full_ads);
                            interstitialAdFb = new InterstitialAd(activity, id);
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    aListener.onDisplay("fan");
                                    Tracking.adb_display(activity, Tracking.fan, Tracking.full_ads);
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    aListener.onDismiss("fan");
                                    Tracking.adb_dismiss(activity, Tracking.fan, Tracking.full_ads);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    type_loaded_ads = "";
                                    Tracking.adb_error(activity, Tracking.fan, Tracking.full_ads);
                                    LogUtils.log("loadFan :fan " + adError.getErrorMessage() + "//" + adError.getErrorCode());
                                    if (nextNumber >= mediaObjects.size()) {
                                        aListener.onError("fan", "error " + adError.getErrorMessage());
                                    } else {
                                        loadMediationAds(mediaObjects, nextNumber, activity, aListener);
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    Tracking.adb_loaded(activity, Tracking.fan, Tracking.full_ads);
                                    aListener.onLoaded("fan");
                                    type_loaded_ads = "fan";
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    Tracking.adb_click(activity, Tracking.fan, Tracking.full_ads);
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    Tracking.adb_impress(activity, Tracking.fan, Tracking.full_ads);
                                }
                            };
                            interstitialAdFb.loadAd(
                                    interstitialAdFb.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                        } else if (mediaObject.getType_net().equalsIgnoreCase(Utils.NET_IRON)) {
                            LogUtils.log("loadIron2 :" + id);
                            // As in the splash list, the entry id becomes the ironSource app key
                            // and init runs again.
                            iIron(activity, id);
                            Tracking.adb_request(activity, Tracking.iron, Tracking.full_ads);
                            // Replaces the SDK's single interstitial listener, including one set
                            // by a splash load.
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdReady() {
                                    aListener.onLoaded("iron");
                                    type_loaded_ads = "iron";
                                    Tracking.adb_loaded(activity, Tracking.iron, Tracking.full_ads);
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                    type_loaded_ads = "";
                                    Tracking.adb_error(activity, Tracking.iron, Tracking.full_ads);
                                    LogUtils.log("iron load error :" + ironSourceError.getErrorMessage());
                                    if (nextNumber >= mediaObjects.size()) {
                                        aListener.onError("iron", ironSourceError.getErrorMessage());
                                    } else {
                                        loadMediationAds(mediaObjects, nextNumber, activity, aListener);
                                    }
                                }

                                @Override
                                public void onInterstitialAdOpened() {
                                    aListener.onDisplay("iron");
                                    Tracking.adb_display(activity, Tracking.iron, Tracking.full_ads);
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    Tracking.adb_dismiss(activity, Tracking.iron, Tracking.full_ads);
                                    aListener.onDismiss("iron");
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    Tracking.adb_display(activity, Tracking.iron, Tracking.full_ads);
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    Tracking.adb_click(activity, Tracking.iron, Tracking.full_ads);
                                }
                            });
                            IronSource.loadInterstitial();
                        }
                    } else {
                        aListener.onError("error_listener", "load and show roai 1");
                    }
                } else {
                    aListener.onError("error_listener", "load and show roai 2");
                }
            } else {
                aListener.onError("error_listener", "mediaObjects.size() out size");
            }
        } catch (Exception e) {
            e.printStackTrace();
            aListener.onError("error_listener", e.toString());
        }
    }

    /**
     * Shows the ad recorded by the last successful ordinary load; an empty or unknown value does
     * nothing. The value is not cleared after showing, so a repeated call reaches the same show
     * helper again.
     */
    public void showAds(Activity activity) {
        if (type_loaded_ads.equalsIgnoreCase("admob")) {
            showAdmob(activity);
        } else if (type_loaded_ads.equalsIgnoreCase("fan")) {
            showFB(activity);
        } else if (type_loaded_ads.equalsIgnoreCase("iron")) {
            showIron(activity);
        }
    }

    /**
     * Loads one AdMob app-open ad for the single-entry splash and shows it on load if the activity
     * is resumed. Unlike the list path, it does not check isStartMain and has no fallback, so a
     * failure goes straight to onError.
     */
    public void loadOpenAds(Activity activity, AListener aListener, String id) {
        LogUtils.log("loadOpenAds :" + id);
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        appOpenAd = null;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                aListener.onLoaded("admob");
                appOpenAd = ad;
                LogUtils.log("onAppOpenAdLoaded :openads");
                // If the activity is paused, the ad stays in appOpenAd for a later showOpenAds
                // call.
                if (Data.getInstance(activity).getShowAds()) {
                    showOpenAds(activity, aListener);
                }
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                aListener.onError("admob", loadAdError.getMessage());
                LogUtils.log("onAppOpenAdFailedToLoad :openads" + loadAdError.getMessage());
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity.getApplicationContext(), id, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Shows the held app-open ad with a new callback bound to this listener; with no ad held it
     * does nothing and the listener hears nothing. It does not check the show flag itself; both
     * callers in this class check it first.
     */
    public void showOpenAds(Activity activity, AListener aListener) {
        if (appOpenAd != null) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    aListener.onDismiss("admob");
                    LogUtils.log("onAdDismissedFullScreenContent :openads");
                    Tracking.adb_dismiss(activity, Tracking.admob, Tracking.open_ads);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // A show failure reaches the listener as an error, after onLoaded was already
                    // called for this ad.
                    aListener.onError("admob", adError.getMessage());
                    LogUtils.log("onAdFailedToShowFullScreenContent :openads");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    aListener.onDisplay("admob");
                    LogUtils.log("onAdShowedFullScreenContent :openads");
                    Tracking.adb_display(activity, Tracking.admob, Tracking.open_ads);
                }
            };
            if (activity != null) {
                appOpenAd.show(activity, fullScreenContentCallback);
            }
        }
    }

    /**
     * Loads one AdMob interstitial; with las true it shows on load while the activity is resumed.
     * Unlike the list paths, it sends no tracking events and reports failures directly.
     */
    private void loadAdmob(Activity activity, AListener aListener, String id, boolean las) {
        LogUtils.log("loadAdmob :" + id);
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(id);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtils.log("onAdClosed :admob");
                aListener.onDismiss("admob");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LogUtils.log("onAdFailedToLoad :admob " + i);
                aListener.onError("admob", "error " + i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.log("onAdLoaded :admob");
                aListener.onLoaded("admob");
                // las is true from loadAndShow, so the splash shows on load only while the
                // activity is resumed.
                if (mInterstitialAd.isLoaded() && Data.getInstance(activity).getShowAds() && las) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                aListener.onDisplay("admob");
            }
        });
    }

    /**
     * Shows the shared interstitial only when it reports isLoaded and the activity is resumed; the
     * field has to be set by an earlier AdMob load first.
     */
    private void showAdmob(Activity activity) {
        if (mInterstitialAd.isLoaded() && Data.getInstance(activity).getShowAds()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Loads one Audience Network interstitial and, when las is true, shows it on load through
     * showFB.
     */
    private void loadFan(Activity activity, AListener aListener, String id, boolean las) {
        LogUtils.log("loadFan :" + id);
        AudienceNetworkAds.initialize(activity);
        boolean isDebug = LogUtils.debug;
        interstitialAdFb = new InterstitialAd(activity, id);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                aListener.onDisplay("fan");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                aListener.onDismiss("fan");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.log("loadFan :fan " + adError.getErrorMessage() + "//" + adError.getErrorCode());
                // Sends only the numeric error code to the listener; the message goes to the log.
                aListener.onError("fan", "error :" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                aListener.onLoaded("fan");
                if (las) {
                    showFB(activity);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAdFb.loadAd(
                interstitialAdFb.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Shows only when an ad object exists, has finished loading and the activity is resumed;
     * otherwise nothing happens and no listener is told.
     */
    private void showFB(Activity activity) {
        if (interstitialAdFb != null && interstitialAdFb.isAdLoaded()) {
            if (Data.getInstance(activity).getShowAds()) {
                interstitialAdFb.show();
            }
        }
    }

    /**
     * Uses no instance state: ironSource holds the loaded ad, so only the show flag is checked,
     * and a paused activity just gets a log line.
     */
    private static void showIron(Activity context) {
        if (Data.getInstance(context).getShowAds()) {
            IronSource.showInterstitial();
        } else {
            LogUtils.log("activity not runinig iron");
        }
    }

    /**
     * Initializes ironSource with id as the app key, replaces the SDK's interstitial listener and
     * starts a load; with las true the ad is shown as soon as it is ready.
     */
    private void loadIron(Activity activity, AListener aListener, String id, boolean las) {
        LogUtils.log("loadIron :" + id);
        iIron(activity, id);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                aListener.onLoaded("iron");
                if (las) {
                    showIron(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                aListener.onError("iron", ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                aListener.onDisplay("iron");
            }

            @Override
            public void onInterstitialAdClosed() {
                aListener.onDismiss("iron");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Fills a native slot in viewGroup; an exception from the lookup in loadMediation is printed
     * and the slot is left as it is.
     */
    public void loadNt(Activity activity, ViewGroup viewGroup) {
        try {
            loadMediation(activity, viewGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paying users get nothing loaded; otherwise the chain starts at index 0 of the configured
     * native list.
     */
    private void loadMediation(Activity activity, ViewGroup viewGroup) {
        if (!Data.getInstance(activity).isUserPayment()) {
            loadNtBN(activity, viewGroup, 0, Data.getInstance(activity).getMediationNtGroup().getMediationNtBanners());
        }
    }

    /**
     * Picks one entry and hands the load to NtA for "admob" or NtBF for "fan", passing number + 1
     * and the whole list along. An index past the end or any other network name does nothing, and
     * an exception hides viewGroup with GONE.
     */
    public void loadNtBN(Activity activity, ViewGroup viewGroup, int number, ArrayList<MediationNtBanner> mediationNtBanners) {
        try {
            if (number < mediationNtBanners.size()) {
                MediationNtBanner mediationNtBanner = mediationNtBanners.get(number);
                String id = mediationNtBanner.getId();
                String type_net = mediationNtBanner.getType_net();
                int nextNumber = number + 1;
                if (type_net.equalsIgnoreCase("admob")) {
                    NtA.load(activity, viewGroup, id, nextNumber, mediationNtBanners);
                } else if (type_net.equalsIgnoreCase("fan")) {
                    NtBF.load(activity, viewGroup, id, nextNumber, mediationNtBanners);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewGroup.setVisibility(View.GONE);
        }
    }
}
