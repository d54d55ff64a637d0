/*
 * Gives one Room database, conversation_database, per application context, holding only
 * conversation rows.
 */
package com.alvolor.speech.text.translation.voicetranslator.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel;

import app.ui.ids.database.ConversationDao;

/**
 * The conversation screen's rows.
 */
@Database(entities = {ConversationModel.class}, version = 1, exportSchema = false)
public abstract class ConversationDataBase extends RoomDatabase {
    private static ConversationDataBase instance;
    private static Context owner;

    public abstract ConversationDao conversationDao();

    /** The screens read and write on the main thread. */
    public static synchronized ConversationDataBase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt when called with another application context. synchronized keeps two threads
        // from both building one.
        if (instance == null || owner != app) {
            // Without allowMainThreadQueries, Room would throw IllegalStateException on
            // main-thread access.
            instance = Room.databaseBuilder(app, ConversationDataBase.class, "conversation_database").allowMainThreadQueries().build();
            owner = app;
        }
        return instance;
    }
}
