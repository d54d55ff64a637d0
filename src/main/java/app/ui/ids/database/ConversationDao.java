/*
 * Room access to the conversation table: single inserts, deletion by id or of all rows, and a
 * LiveData list of every row.
 */
package app.ui.ids.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel;

import java.util.List;

@Dao
public interface ConversationDao {
    @Insert
    void insert(ConversationModel conversationModel);

    /**
     * An id with no matching row deletes nothing.
     */
    @Query("DELETE FROM conversation WHERE id = :id")
    void deleteSingleItem(long id);

    /** Every row, oldest first. */
    @Query("SELECT * FROM conversation ORDER BY id")
    LiveData<List<ConversationModel>> getAll();

    @Query("DELETE FROM conversation")
    void deleteAll();
}
