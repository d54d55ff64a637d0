package app.ui.ids.activities;

import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Once the microphone is allowed, the conversation screen listens on the side that was tapped.
 */
public class ConversationAudioPermissionCallback extends PermissionHandler {
    private final ConversationActivity activity;

    public ConversationAudioPermissionCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // The side is read when the grant arrives; any side but RIGHT listens in the left
        // language.
        activity.startListening(activity.getTranslateSide() == ConversationActivity.SpeechSide.RIGHT
                ? activity.getRightLangCode() : activity.getLeftLangCode());
    }
}
