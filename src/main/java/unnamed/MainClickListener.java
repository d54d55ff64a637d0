/*
 * Dispatches each home-screen click on the kind fixed at construction, so one class serves all ten
 * buttons against the same MainActivity. Most kinds hand off to MainActivity.Companion,
 * LanguageUtils or a new activity. The swap kind rewrites stored preferences, then asks the
 * activity to read them again.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity;
import com.alvolor.speech.text.translation.voicetranslator.activities.MagicBallActivity;
import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity;

import app.ui.ids.utils.LanguageUtils;
import app.ui.ids.utils.PreferenceHelper;

/**
 * The home screen's buttons: 0 more history, 1 the text box, 2 and 3 the source and target
 * language, 4 and 5 the conversation tab, 6 the magic-ball tab, 7 the mic, 8 swap, 9 the camera.
 */
public final class MainClickListener implements View.OnClickListener {
    /**
     * Fixed per button. A value outside 0 to 9 reaches the default case, where throw null raises a
     * NullPointerException on the first click.
     */
    public final int kind;

    public final MainActivity activity;

    public MainClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.Companion.openHistory(this.activity);
                return;
            case 1:
                String text = ((TextView) this.activity.findViewById(R.id.et_input_main)).getText().toString();
                // Surrounding whitespace is trimmed before the text is handed on with the keyboard
                // label.
                LanguageUtils.openAudioInput(this.activity, "keyboard", text.trim());
                return;
            case 2:
                // Kinds 2 and 3 open the same picker; only the label string tells the two sides
                // apart.
                LanguageUtils.openLanguagePicker(this.activity, "Translate From");
                return;
            case 3:
                LanguageUtils.openLanguagePicker(this.activity, "Translate To");
                return;
            case 4:
            case 5:
                this.activity.startActivity(new Intent(this.activity, ConversationActivity.class));
                return;
            case 6:
                this.activity.startActivity(new Intent(this.activity, MagicBallActivity.class).putExtra("source", "activity"));
                return;
            case 7:
                MainActivity.Companion.onMicClick(this.activity);
                return;
            case 8:
                swapLanguages(this.activity);
                return;
            case 9:
                // The camera opens only if the permission is already held. Otherwise only the
                // permission dialog is shown during this click.
                if (LanguageUtils.isPermissionGranted(this.activity, Manifest.permission.CAMERA)) {
                    this.activity.openCamera();
                } else {
                    MainActivity.Companion.getCameraPermissionDialog(this.activity).show();
                }
                return;
            default:
                throw null;
        }
    }

    /**
     * Swaps each of the three src_/tar_ pairs. For example, src_lang_code fr and tar_lang_code en
     * become en and fr. Each source value is read before it is overwritten, and a missing key
     * reads as the empty default.
     */
    private static void swapLanguages(MainActivity activity) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(activity);
        String[] keys = {"lang_name", "lang_code", "country_code"};
        for (String key : keys) {
            String source = prefs.prefs.getString("src_" + key, "");
            prefs.putString("src_" + key, prefs.prefs.getString("tar_" + key, ""));
            prefs.putString("tar_" + key, source);
        }
        // Runs only after all three pairs have been written.
        activity.getTinyDbData();
    }
}
