/*
 * Handles the two buttons of the main screen's exit dialog: kind 0 closes the dialog and finishes
 * MainActivity, and kind 1 only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity;

public final class MainExitClickListener implements View.OnClickListener {
    public final int kind;

    public final MainActivity activity;

    public MainExitClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog exitDialog = this.activity.exitDialog;
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
                // Runs even when exitDialog is null, so kind 0 finishes the activity whether or
                // not a dialog was shown.
                this.activity.finish();
                return;
            case 1:
                Dialog dialog = this.activity.exitDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
