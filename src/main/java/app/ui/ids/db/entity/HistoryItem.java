package app.ui.ids.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One translation in the history: one row per search key (input text plus both language names).
 */
@Entity(tableName = "history", indices = {@Index(value = "searchKey", unique = true)})
public class HistoryItem {
    // An id of 0 on insert lets Room pick the next one, so ids grow with each insert.
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String inputWord;
    public String translatedWord;
    public String srcLangName;
    public String tarLangName;
    public String srcLangCode;
    public String tarLangCode;
    // Unique: inserting the same key again replaces the whole row (HistoryDao.insert), and the new
    // item's isBookmarked is what stays.
    public String searchKey;
    public boolean isBookmarked;

    /** Checked in the bookmark list. */
    @Ignore
    public boolean isSelected;

    /** "ad" for a list row that holds an ad instead of a translation. */
    @Ignore
    public String type;
}
