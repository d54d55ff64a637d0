package app.ui.ids.activities;

import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Once the microphone is allowed, the home screen's mic goes on to voice input.
 */
public class MainAudioPermissionCallback extends PermissionHandler {
    private final MainActivity activity;

    public MainAudioPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Goes back through the mic handler, so the tap carries on as if permission had been
        // there.
        MainActivity.Companion.onMicClick(activity);
    }
}
