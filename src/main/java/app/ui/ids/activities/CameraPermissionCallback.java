package app.ui.ids.activities;

import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Once the camera is allowed, the text screen opens camera translation.
 */
public class CameraPermissionCallback extends PermissionHandler {
    private final UserInputActivity activity;

    public CameraPermissionCallback(UserInputActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the grant is handled; denial is left to the base class.
     */
    @Override
    public void onGranted() {
        activity.openCamera();
    }
}
