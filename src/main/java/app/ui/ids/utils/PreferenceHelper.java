/*
 * Wraps the app's shared preferences file, named from the package name plus "_preferences", so
 * screens can read and write settings by key. The constructor opens that file, and every setter
 * saves with apply(). getInstance builds a new helper on each call, over the application context.
 */
package app.ui.ids.utils;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's settings, kept in the default shared preferences file.
 */
public final class PreferenceHelper {
    public SharedPreferences prefs;
    public final Context context;

    public PreferenceHelper(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.context = appContext;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences defaultSharedPreferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "PreferenceManager.getDef\u2026edPreferences(appContext)");
        this.prefs = defaultSharedPreferences;
    }

    public static PreferenceHelper getInstance(Context context) {
        // Using the application context means the helper never holds on to the activity that asked
        // for it.
        return new PreferenceHelper(context.getApplicationContext());
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A key that was never stored reads as an empty string, not null.
        return this.prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() makes the new value readable from memory at once and writes it to disk in the
        // background.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
