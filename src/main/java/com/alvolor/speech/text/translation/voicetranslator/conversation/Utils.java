/*
 * Holds the string keys that config entries are compared against, plus two helpers: a connectivity
 * check and Base64-to-UTF-8 decoding.
 */
package com.alvolor.speech.text.translation.voicetranslator.conversation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Ad types and network names as the remote config spells them, and the checks the ad flows use.
 */
public class Utils {
    public static final String OPEN_ADS = "open_ads";
    public static final String FULL_ADS = "full_ads";
    public static final String NET_ADMOB = "admob";
    public static final String NET_FAN = "fan";
    public static final String NET_IRON = "iron";

    public static boolean isNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String decodeBase64(String text) {
        // Base64.DEFAULT accepts line breaks in the input; malformed input throws
        // IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
