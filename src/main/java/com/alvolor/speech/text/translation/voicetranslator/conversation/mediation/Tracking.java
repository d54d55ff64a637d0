/*
 * Sends ad lifecycle events to Firebase Analytics. Static strings name the events and the network
 * and ad-type labels. Each adf_ method logs its event with both type_net and type_ads in the
 * bundle. Each adb_ method logs the same event name with only type_net. Both families therefore
 * land under the same event names and differ only in the parameters present.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Tracking {

    /**
     * Event names passed to logEvent. They are public and non-final, so reassigning one renames
     * every later event that uses it.
     */
    public static String loaded = "loaded";
    public static String error = "error";
    public static String display = "display";
    public static String impress = "impress";
    public static String click = "click";
    public static String dismiss = "dismiss";
    public static String request = "request";

    /**
     * Network labels meant for the type_net parameter; nothing in this class reads them.
     */
    public static String fan = "fan";
    public static String admob = "admob";
    public static String iron = "iron";

    /**
     * Ad-type labels meant for the type_ads parameter.
     */
    public static String open_ads = "open_ads";

    public static String full_ads = "full_ads";


    /**
     * Gets the shared FirebaseAnalytics instance on each call. For example, adf_request(a, fan,
     * full_ads) logs request with type_net=fan and type_ads=full_ads.
     */
    public static void adf_request(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        bundle.putString("type_ads", type_ads);
        mFirebaseAnalytics.logEvent(request, bundle);
    }

    /**
     * Same pattern as adf_request, logged under the loaded event.
     */
    public static void adf_loaded(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        bundle.putString("type_ads", type_ads);
        mFirebaseAnalytics.logEvent(loaded, bundle);
    }

    /**
     * Same pattern, logged under the error event; no error text is recorded.
     */
    public static void adf_error(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        bundle.putString("type_ads", type_ads);
        mFirebaseAnalytics.logEvent(error, bundle);
    }

    /**
     * Same pattern, logged under the display event.
     */
    public static void adf_display(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        bundle.putString("type_ads", type_ads);
        mFirebaseAnalytics.logEvent(display, bundle);
    }

    /**
     * Same pattern, logged under the impress event.
     */
    public static void adf_impress(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        bundle.putString("type_ads", type_ads);
        mFirebaseAnalytics.logEvent(impress, bundle);
    }

    /**
     * Same pattern, logged under the click event.
     */
    public static void adf_click(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        bundle.putString("type_ads", type_ads);
        mFirebaseAnalytics.logEvent(click, bundle);
    }

    /**
     * Same pattern, logged under the dismiss event.
     */
    public static void adf_dismiss(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        bundle.putString("type_ads", type_ads);
        mFirebaseAnalytics.logEvent(dismiss, bundle);
    }





    /**
     * Unlike adf_request, the bundle holds only type_net; the type_ads argument is not put into
     * it.
     */
    public static void adb_request(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        mFirebaseAnalytics.logEvent(request, bundle);
    }

    /**
     * Logs loaded with type_net only.
     */
    public static void adb_loaded(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        mFirebaseAnalytics.logEvent(loaded, bundle);
    }

    /**
     * Logs error with type_net only.
     */
    public static void adb_error(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        mFirebaseAnalytics.logEvent(error, bundle);
    }

    /**
     * Logs display with type_net only.
     */
    public static void adb_display(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        mFirebaseAnalytics.logEvent(display, bundle);
    }

    /**
     * Logs impress with type_net only.
     */
    public static void adb_impress(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        mFirebaseAnalytics.logEvent(impress, bundle);
    }

    /**
     * Logs click with type_net only.
     */
    public static void adb_click(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        mFirebaseAnalytics.logEvent(click, bundle);
    }

    /**
     * Logs dismiss with type_net only.
     */
    public static void adb_dismiss(Activity activity, String type_net, String type_ads) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type_net", type_net);
        mFirebaseAnalytics.logEvent(dismiss, bundle);
    }
}
