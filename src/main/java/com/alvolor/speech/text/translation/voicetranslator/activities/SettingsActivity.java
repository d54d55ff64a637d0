/*
 * A settings screen whose clear-history row opens a confirmation dialog. That dialog's delete and
 * cancel buttons use SettingsClearCacheClickListener with case codes 0 and 1, given this activity.
 * The dialog, both database handles and deleteRecursive are public, so that listener class can
 * reach them.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import com.alvolor.speech.text.translation.voicetranslator.database.ConversationDataBase;

import java.io.File;

import unnamed.SettingsClearCacheClickListener;

/**
 * Settings: clearing the cache deletes the history, the conversations and the cache folder,
 * after a confirmation.
 */
public class SettingsActivity extends BaseActivity {
    public Dialog settingsDialog;
    public AppDataBase appDataBase;
    public ConversationDataBase conversationDataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        appDataBase = AppDataBase.getInstance(this);
        // Both databases are opened here, before the delete button can be pressed.
        conversationDataBase = ConversationDataBase.getInstance(this);
        settingsDialog = new Dialog(this);
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setContentView(R.layout.dialog_clear_cache);
        settingsDialog.findViewById(R.id.btn_delete).setOnClickListener(new SettingsClearCacheClickListener(0, this));
        settingsDialog.findViewById(R.id.btn_cancel).setOnClickListener(new SettingsClearCacheClickListener(1, this));
        findViewById(R.id.layout_clear_history).setOnClickListener(v -> settingsDialog.show());
        findViewById(R.id.iv_toolbar_icon).setOnClickListener(v -> onBackPressed());
    }

    /** Deletes a file, or a folder with everything in it. */
    public void deleteRecursive(File file) {
        // listFiles() returns null for a plain file or an unreadable folder, so a plain file skips
        // the loop. For a folder, its children are removed first because File.delete fails on a
        // folder that still has entries; e.g. cache/a/b.txt removes b.txt, then a, then cache.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // The result of delete() is not checked, so an entry that can't be removed is passed over
        // silently.
        file.delete();
    }
}
