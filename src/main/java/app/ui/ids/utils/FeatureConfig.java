package app.ui.ids.utils;

import android.content.Context;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The remote feature switches (which translation path, ad pacing), with the app's defaults from
 * res/xml/default_configs.xml.
 */
public final class FeatureConfig {
    public final FirebaseRemoteConfig remoteConfig;

    private FeatureConfig(Context context) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults load asynchronously, so reads made right after this may not see them yet.
        remoteConfig.setDefaultsAsync(R.xml.default_configs);
    }

    public static FeatureConfig getInstance(Context context) {
        // Each call builds a new wrapper around the shared default FirebaseRemoteConfig and sets
        // the defaults again.
        return new FeatureConfig(context);
    }
}
