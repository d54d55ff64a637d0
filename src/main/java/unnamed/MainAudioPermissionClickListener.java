/*
 * Handles the two buttons of the main screen's microphone permission dialog. Kind 0 closes the
 * dialog and requests RECORD_AUDIO, with MainAudioPermissionCallback taking the result; kind 1
 * only closes it. permissionDialog must already be set. A null field throws an
 * uninitialized-property exception in both kinds.
 */
package unnamed;

import com.nabinbhandari.android.permissions.Permissions;
import android.app.Dialog;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity;

import app.ui.ids.activities.MainAudioPermissionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class MainAudioPermissionClickListener implements View.OnClickListener {
    public final int kind;

    public final MainActivity activity;

    public MainAudioPermissionClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = this.activity.permissionDialog;
                // The permission request sits inside this branch, so it runs only when the dialog
                // exists.
                if (dialog != null) {
                    dialog.dismiss();
                    // Asks for the microphone permission; the callback continues once it is granted
                    Permissions.check(this.activity, "android.permission.RECORD_AUDIO", null, new MainAudioPermissionCallback(this.activity));
                    return;
                }
                // Reached when permissionDialog is null: the exception names the property and no
                // permission is requested.
                Intrinsics.throwUninitializedPropertyAccessException("permissionDialog");
                throw null;
            case 1:
                Dialog permissionDialog = this.activity.permissionDialog;
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    return;
                } else {
                    // Same rule as kind 0: a null dialog throws instead of being skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("permissionDialog");
                    throw null;
                }
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
