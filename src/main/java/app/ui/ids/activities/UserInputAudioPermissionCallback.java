package app.ui.ids.activities;

import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Once the microphone is allowed, the text screen starts voice input.
 */
public class UserInputAudioPermissionCallback extends PermissionHandler {
    private final UserInputActivity activity;

    public UserInputAudioPermissionCallback(UserInputActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the grant is handled; on denial voice input does not start.
     */
    @Override
    public void onGranted() {
        activity.startSpeechInput();
    }
}
