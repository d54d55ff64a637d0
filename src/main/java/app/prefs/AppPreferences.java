package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import d0.n.c.g;

public final class AppPreferences {
    public SharedPreferences preferences;
    public final Context context;

    /**
     * Reads the same file PreferenceManager.getDefaultSharedPreferences uses: package name plus
     * "_preferences", mode 0 (private).
     */
    public AppPreferences(Context appContext) {
        g.e(appContext, "appContext");
        this.context = appContext;
        SharedPreferences defaultSharedPreferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", 0);
        g.d(defaultSharedPreferences, "PreferenceManager.getDef\u2026edPreferences(appContext)");
        this.preferences = defaultSharedPreferences;
    }

    public final String getString(String key) {
        g.e(key, "key");
        // A missing key yields the default rather than null.
        return this.preferences.getString(key, "");
    }
}
