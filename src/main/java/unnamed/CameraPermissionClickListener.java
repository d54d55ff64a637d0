/*
 * Handles the two buttons of the camera permission dialog on the user input screen. Kind 0 closes
 * the dialog and requests the camera permission; kind 1 only closes it. The dialog is reached
 * through a static accessor on UserInputActivity, not through a field.
 */
package unnamed;

import com.nabinbhandari.android.permissions.Permissions;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.UserInputActivity;

import app.ui.ids.activities.CameraPermissionCallback;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final int kind;

    public final UserInputActivity activity;

    public CameraPermissionClickListener(int kind, UserInputActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Both branches close the dialog, so it never stays open after either button.
                UserInputActivity.getCameraPermissionDialog(this.activity).dismiss();
                // Asks for the camera permission; the callback continues once it is granted
                Permissions.check(this.activity, "android.permission.CAMERA", null, new CameraPermissionCallback(this.activity));
                return;
            case 1:
                UserInputActivity.getCameraPermissionDialog(this.activity).dismiss();
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
