/*
 * Room access to the recent_language table. Inserting replaces a row that conflicts with an
 * existing one. Deleting and resetting match rows by langName. getAll returns LiveData that Room
 * re-emits whenever the table changes.
 */
package app.conversation.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import java.util.List;

/**
 * The recently picked languages.
 */
@Dao
public interface LanguageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LanguageModel languageModel);

    /** Oldest pick first. */
    @Query("SELECT * FROM recent_language ORDER BY rowid")
    LiveData<List<LanguageModel>> getAll();

    @Query("DELETE FROM recent_language WHERE langName = :langName")
    void delete(String langName);

    /**
     * Writes 0 to the int flag that LanguageAdapter highlights only when it is 1.
     */
    @Query("UPDATE recent_language SET isSelected = 0 WHERE langName = :langName")
    void resetLangStatus(String langName);
}
