package com.alvolor.speech.text.translation.voicetranslator.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.alvolor.speech.text.translation.voicetranslator.R;

/**
 * Clipboard translation, as a foreground service.
 */
public class ClipBoardManagerService extends Service {
    private static final String CHANNEL = "clipboard_translation";

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.clipboard_translation), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new Notification.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_translate)
                .setContentTitle(getString(R.string.clipboard_translation))
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
