/*
 * Runs as a started foreground service that listens for primary clip changes from onCreate until
 * onDestroy. On each change it reads the first clip item's text, skips blank text, and starts a
 * TranslateTask toward the saved target language. The success callback shows the result in a long
 * toast, and errors are dropped. The is_from_app preference is a one-shot flag shared with the
 * app's own copy actions.
 */
package com.alvolor.speech.text.translation.voicetranslator.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import com.alvolor.speech.text.translation.voicetranslator.R;

import app.ui.ids.utils.PreferenceHelper;
import app.ui.ids.utils.TranslateTask;

/**
 * Clipboard translation, as a foreground service: text the user copies in another app is
 * translated into the clipboard target language and shown. Text the app copies itself (marked by
 * is_from_app) is left alone, and the mark is cleared.
 */
public class ClipBoardManagerService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final String CHANNEL = "clipboard_translation";

    private ClipboardManager clipboard;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist from API 26 onward, and the channel must exist before
        // startForeground posts on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.clipboard_translation), NotificationManager.IMPORTANCE_LOW));
        }
        // A started foreground service must call startForeground soon after starting, or the
        // system stops it.
        startForeground(1, new Notification.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_translate)
                .setContentTitle(getString(R.string.clipboard_translation))
                .build());
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
    }

    @Override
    public void onPrimaryClipChanged() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(this);
        // The flag is cleared here, so only the next clip change after the app copies is skipped.
        if (prefs.prefs.getBoolean("is_from_app", false)) {
            prefs.putBoolean("is_from_app", false);
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read; a clip with no items, or with a first item that has no
        // text, yields null.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text == null || text.toString().trim().isEmpty()) {
            return;
        }
        // The target falls back from clip_board_tar_code to tar_lang_code, then to fr when neither
        // is saved.
        String target = prefs.prefs.getString("clip_board_tar_code", prefs.prefs.getString("tar_lang_code", "fr"));
        new TranslateTask(new TranslateTask.TranslateCallback() {
            @Override
            public void onSuccess(String translatedText) {
                Toast.makeText(ClipBoardManagerService.this, translatedText, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError() {
            }
        }, text.toString(), null, target).execute();
    }

    @Override
    public void onDestroy() {
        // Removing the listener stops the system from calling back into a destroyed service.
        clipboard.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
