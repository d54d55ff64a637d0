// Stand-in for a helper of the overlay-ad SDK that the ad kit (ads2/, bubble/, views/) was built
// on; the SDK cannot be had. No ad network is reached: loads fail through the listener.
package com.flurry.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's small store: config URL, last click time, click count and a battery reading. */
public class ky {
    private final SharedPreferences store;

    private ky(Context context) {
        store = context.getSharedPreferences("ky", Context.MODE_PRIVATE);
    }

    public static ky a(Context context) {
        return new ky(context.getApplicationContext());
    }

    public String b() {
        return store.getString("url", "");
    }

    public void b(long time) {
        store.edit().putLong("time", time).apply();
    }

    public int g() {
        return store.getInt("clicks", 0);
    }

    public void e(int clicks) {
        store.edit().putInt("clicks", clicks).apply();
    }

    public int s() {
        return store.getInt("battery", 0);
    }

    public void n(int level) {
        store.edit().putInt("battery", level).apply();
    }

    public void o(int level) {
        store.edit().putInt("battery_last", level).apply();
    }
}
