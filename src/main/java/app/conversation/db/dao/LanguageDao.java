package app.conversation.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

/**
 * The recently picked languages.
 */
@Dao
public interface LanguageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LanguageModel languageModel);

    @Query("DELETE FROM recent_language WHERE langName = :langName")
    void delete(String langName);

    @Query("UPDATE recent_language SET isSelected = 0 WHERE langName = :langName")
    void resetLangStatus(String langName);
}
