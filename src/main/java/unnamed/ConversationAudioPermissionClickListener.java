/*
 * Handles the two buttons of the conversation screen's microphone permission dialog. Kind 0 closes
 * the dialog and requests RECORD_AUDIO; kind 1 only closes it. The outcome of the request goes to
 * a ConversationAudioPermissionCallback built with the same activity.
 */
package unnamed;

import com.nabinbhandari.android.permissions.Permissions;
import android.app.Dialog;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity;

import app.ui.ids.activities.ConversationAudioPermissionCallback;

public final class ConversationAudioPermissionClickListener implements View.OnClickListener {
    public final int kind;

    public final ConversationActivity activity;

    public ConversationAudioPermissionClickListener(int kind, ConversationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog micPermissionDialog = this.activity.micPermissionDialog;
                // micPermissionDialog may be null. When it is, kind 0 still makes the permission
                // request, so a missing dialog does not block the prompt.
                if (micPermissionDialog != null) {
                    micPermissionDialog.dismiss();
                }
                // Asks for the microphone permission; the callback continues once it is granted
                Permissions.check(this.activity, "android.permission.RECORD_AUDIO", null, new ConversationAudioPermissionCallback(this.activity));
                return;
            case 1:
                Dialog dialog = this.activity.micPermissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
