/*
 * Gives one Room database, app_database, per application context, with DAOs for history and recent
 * languages.
 */
package com.alvolor.speech.text.translation.voicetranslator.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import app.conversation.db.dao.LanguageDao;
import app.ui.ids.database.HistoryDao;
import app.ui.ids.db.entity.HistoryItem;

/**
 * The translation history and the recently picked languages.
 */
@Database(entities = {HistoryItem.class, LanguageModel.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    private static AppDataBase instance;
    private static Context owner;

    public abstract HistoryDao historyDao();

    public abstract LanguageDao languageDao();

    /** The screens read and write on the main thread. */
    public static synchronized AppDataBase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A call with a different application context builds a new instance instead of reusing the
        // one bound to the old context.
        if (instance == null || owner != app) {
            // Version 1 with no migrations. allowMainThreadQueries stops Room from throwing when
            // it is queried on the UI thread.
            instance = Room.databaseBuilder(app, AppDataBase.class, "app_database").allowMainThreadQueries().build();
            owner = app;
        }
        return instance;
    }
}
