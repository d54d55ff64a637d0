/*
 * Starts Flurry with the given key, fetches its remote config, copies three config entries into
 * Data through parseConfig, and reports the outcome to bListener. The listener callbacks and
 * parseConfig share two static flags. isParseData lets parsing run once per init call, whichever
 * of onFetchNoChange or onActivateComplete arrives first, and init clears both flags before each
 * fetch. No network, a fetch error or a parse exception each reach bListener.onError instead of
 * onSuccess.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.alvolor.speech.text.translation.voicetranslator.conversation.log.LogUtils;

public class Fly {
    /**
     * Set by parseConfig before it reads anything, and checked by both parsing callbacks, so a
     * second callback in the same round neither parses again nor posts a second onSuccess.
     */
    private static boolean isParseData = false;
    /**
     * Set to true after the first parse when a listener exists; init puts it back to false.
     */
    private static boolean isSuccess = false;

    /**
     * flurr is the key handed to the Flurry builder. An exception thrown during setup is printed
     * and swallowed here, so the listener gets no callback in that case.
     */
    public static void init(final Activity activity, String flurr, final BListener bListener) {

        try {
            LogUtils.log("_______________");
            // Without a network no Flurry setup happens, and the caller gets onError("no
            // internet") at once.
            if (Utils.isNetwork(activity)) {
                // The flags are reset on every call so that a fresh fetch can parse and notify
                // again.
                isParseData = false;
                isSuccess = false;
                LogUtils.log("start init flurry");

                FlurryAgent.Builder builer = new FlurryAgent.Builder()
                        .withLogEnabled(true)
                        .withCaptureUncaughtExceptions(true)
                        .withLogLevel(Log.VERBOSE);
                // Flurry must be built before FlurryConfig is used below.
                builer.build(activity, flurr);

                final FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
                // The listener is registered before fetchConfig so that no callback for this fetch
                // is missed.
                mFlurryConfig.registerListener(new FlurryConfigListener() {
                    @Override
                    public void onFetchSuccess() {
                        // Fetched values are only made active here; parsing waits for
                        // onActivateComplete.
                        mFlurryConfig.activateConfig();
                    }

                    @Override
                    public void onFetchNoChange() {
                        LogUtils.log("onFetchNoChange Flurry");


                        // A no-change fetch keeps the active config, which is parsed as after an
                        // activation, so bListener hears of it.
                        if (!isParseData) {
                            parseConfig(activity, mFlurryConfig, bListener);
                        }
                        if (bListener != null && !isSuccess) {
                            isSuccess = true;
                        }
                    }

                    @Override
                    public void onFetchError(boolean b) {
                        LogUtils.log("onFetchError Flurry");
                        // A fetch error reports onError without parsing and leaves isParseData
                        // false.
                        if (bListener != null) {
                            bListener.onError("flurry error");
                        }
                    }

                    @Override
                    public void onActivateComplete(boolean b) {
                        LogUtils.log("onActivateComplete Flurry");


                        // This guard stops a second parse when onFetchNoChange has already parsed
                        // in this round.
                        if (!isParseData) {
                            parseConfig(activity,mFlurryConfig, bListener);
                            if (bListener != null && !isSuccess) {
                                isSuccess = true;
                            }
                        }

                    }
                });
                mFlurryConfig.fetchConfig();
            } else {
                bListener.onError("no internet");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads three keys, each with the default "-1" standing for absent. Each present value is
     * passed through Utils.decodeBase64 and stored in Data. isParseData is set first, so a throw
     * partway through still blocks another parse. For example, if only m_app is present, only
     * setMoreApp runs, and onSuccess still follows.
     */
    private static void parseConfig(Activity activity, FlurryConfig mFlurryConfig, BListener bListener) {
        try {
            isParseData = true;
            String data = mFlurryConfig.getString("mediation_banner", "-1");

            if (!data.equals("-1")) {


                Data.getInstance(activity).setMediationNtAds(Utils.decodeBase64(data));

            }

            String mediation = mFlurryConfig.getString("mediation_full", "-1");

            if (!mediation.equals("-1")) {

                Data.getInstance(activity).setFullMediationAds(Utils.decodeBase64(mediation));

                // Runs after setFullMediationAds: it reads the iron id from Data's mediation group
                // and passes it to LanguageManager.iIron.
                LanguageManager.iIron(activity, Data.getInstance(activity).getMediationGroupObject().getIron_id());

            }

            String m_app = mFlurryConfig.getString("m_app", "-1");

            if (!m_app.equals("-1")) {

                Data.getInstance(activity).setMoreApp(Utils.decodeBase64(m_app));

            }

            // new Handler() binds to the calling thread's looper. onSuccess therefore runs 200 ms
            // later, after the current callback has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bListener.onSuccess();
                }
            },200);


        } catch (Exception e) {
            e.printStackTrace();
            // A failure while reading or storing reaches onError with the exception text, and no
            // onSuccess is posted.
            bListener.onError(e.toString());
        }
    }
}
