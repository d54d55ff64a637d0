/*
 * Handles the two buttons of the settings screen's clear-data dialog: kind 0 closes it and wipes
 * stored data, and kind 1 only closes it. Kind 0 runs three steps in order. It deletes all history
 * rows, passes the cache directory to the activity's deleteRecursive, then deletes all
 * conversation rows. Each database step is skipped when its database or DAO is null. Only the
 * cache step catches exceptions.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.SettingsActivity;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import com.alvolor.speech.text.translation.voicetranslator.database.ConversationDataBase;

import app.ui.ids.database.ConversationDao;
import app.ui.ids.database.HistoryDao;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SettingsClearCacheClickListener implements View.OnClickListener {
    public final int kind;

    public final SettingsActivity activity;

    public SettingsClearCacheClickListener(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog settingsDialog = this.activity.settingsDialog;
                if (settingsDialog != null) {
                    settingsDialog.dismiss();
                }
                AppDataBase appDataBase = this.activity.appDataBase;
                // A null database or DAO skips the history wipe without error, and the later steps
                // still run.
                if (appDataBase != null) {
                    HistoryDao historyDao = appDataBase.historyDao();
                    if (historyDao != null) {
                        // An exception here is not caught, so it would stop the cache and
                        // conversation steps that follow.
                        historyDao.deleteAll();
                    }
                }
                // The try keeps a failure during cache deletion from stopping the conversation
                // wipe; the error is only printed.
                try {
                    File cacheDir = this.activity.getCacheDir();
                    Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
                    this.activity.deleteRecursive(cacheDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConversationDataBase conversationDataBase = this.activity.conversationDataBase;
                // Same null guards as the history step; this wipe runs last, after the cache step.
                if (conversationDataBase != null) {
                    ConversationDao conversationDao = conversationDataBase.conversationDao();
                    if (conversationDao != null) {
                        conversationDao.deleteAll();
                    }
                }
                return;
            case 1:
                Dialog dialog = this.activity.settingsDialog;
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
