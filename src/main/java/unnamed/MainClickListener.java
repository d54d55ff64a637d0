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
    public final int kind;

    public final Object activity;

    public MainClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = (MainActivity) this.activity;
        switch (this.kind) {
            case 0:
                MainActivity.Companion.openHistory(mainActivity);
                return;
            case 1:
                String text = ((TextView) mainActivity.findViewById(R.id.et_input_main)).getText().toString();
                LanguageUtils.openAudioInput(mainActivity, "keyboard", text.trim());
                return;
            case 2:
                LanguageUtils.openLanguagePicker(mainActivity, "Translate From");
                return;
            case 3:
                LanguageUtils.openLanguagePicker(mainActivity, "Translate To");
                return;
            case 4:
            case 5:
                mainActivity.startActivity(new Intent(mainActivity, ConversationActivity.class));
                return;
            case 6:
                mainActivity.startActivity(new Intent(mainActivity, MagicBallActivity.class).putExtra("source", "activity"));
                return;
            case 7:
                MainActivity.Companion.onMicClick(mainActivity);
                return;
            case 8:
                swapLanguages(mainActivity);
                return;
            case 9:
                if (LanguageUtils.isPermissionGranted(mainActivity, Manifest.permission.CAMERA)) {
                    mainActivity.openCamera();
                } else {
                    MainActivity.Companion.getCameraPermissionDialog(mainActivity).show();
                }
                return;
            default:
                throw null;
        }
    }

    private static void swapLanguages(MainActivity activity) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(activity);
        String[] keys = {"lang_name", "lang_code", "country_code"};
        for (String key : keys) {
            String source = prefs.prefs.getString("src_" + key, "");
            prefs.putString("src_" + key, prefs.prefs.getString("tar_" + key, ""));
            prefs.putString("tar_" + key, source);
        }
        activity.getTinyDbData();
    }
}
