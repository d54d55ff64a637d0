/*
 * Room access to the history table: inserts, bookmark reads and writes by search key or by id, and
 * LiveData lists, newest first, of all rows, a limited number, or bookmarks only. The LiveData
 * queries deliver a new list each time the table changes.
 */
package app.ui.ids.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.ui.ids.db.entity.HistoryItem;

@Dao
public interface HistoryDao {
    /** A translation with the search key of an earlier one replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HistoryItem historyItem);

    @Query("SELECT isBookmarked FROM history WHERE searchKey = :searchKey")
    boolean isBookmarked(String searchKey);

    /**
     * Every row with that key is set; the unique index on searchKey keeps it to at most one.
     */
    @Query("UPDATE history SET isBookmarked = :bookmarked WHERE searchKey = :searchKey")
    void updateBookmark(String searchKey, boolean bookmarked);

    @Query("UPDATE history SET isBookmarked = :bookmarked WHERE id = :id")
    void setBookmark(int id, boolean bookmarked);

    /** Newest first. */
    @Query("SELECT * FROM history ORDER BY id DESC")
    LiveData<List<HistoryItem>> getAll();

    /**
     * limit caps the count, so 5 gives the rows with the five highest ids.
     */
    @Query("SELECT * FROM history ORDER BY id DESC LIMIT :limit")
    LiveData<List<HistoryItem>> getRecent(int limit);

    @Query("SELECT * FROM history WHERE isBookmarked = 1 ORDER BY id DESC")
    LiveData<List<HistoryItem>> getBookmarks();

    @Query("DELETE FROM history")
    void deleteAll();
}
