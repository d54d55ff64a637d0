/*
 * Lists bookmarked history rows from a live database query and refreshes the adapter and the
 * empty-state label each time the query sends a new list. The adapter reports selection-mode
 * changes through BookmarkCallback, which shows or hides the delete icon. The toolbar icons and
 * the confirmation dialog's buttons use listener objects built from an integer case code and this
 * activity. deleteSelectedItems clears the bookmark flag of every selected row and then leaves
 * selection mode.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;

import app.ui.ids.adapter.BookmarkAdapter;
import app.ui.ids.callback.BookmarkCallback;
import app.ui.ids.db.entity.HistoryItem;
import unnamed.BookmarkNavigationClickListener;
import unnamed.BookmarkSelectAllClickListener;

/**
 * The bookmarked translations. A long press starts selection; the selected rows, or all of them
 * after a confirmation, leave the bookmarks.
 */
public class BookmarkActivity extends BaseActivity implements BookmarkCallback {
    public BookmarkAdapter bookmarkAdapter;
    private Dialog selectAllDialog;
    private AppDataBase appDataBase;

    /**
     * Public so the listener classes built in onCreate can show or dismiss the dialog.
     */
    public Dialog getSelectAllDialog() {
        return selectAllDialog;
    }

    /** Takes the selected rows out of the bookmarks and leaves selection mode. */
    public static void deleteSelectedItems(BookmarkActivity activity) {
        // Runs the database update on whatever thread calls it, one setBookmark call for each
        // selected row.
        for (HistoryItem item : activity.bookmarkAdapter.items) {
            if (item.isSelected) {
                activity.appDataBase.historyDao().setBookmark(item.id, false);
            }
        }
        // Only the adapter's flag and the delete icon are reset here; the row list is rebuilt by
        // the observer when the query sends its next result.
        activity.bookmarkAdapter.selectionMode = false;
        activity.onSelectionModeChanged(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        appDataBase = AppDataBase.getInstance(this);
        bookmarkAdapter = new BookmarkAdapter();
        // The listener is set before the adapter is attached, so the first bound row can already
        // report a long press.
        bookmarkAdapter.listener = this;
        RecyclerView recycler = findViewById(R.id.recycler_bookmark);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(bookmarkAdapter);
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the screen is destroyed.
        appDataBase.historyDao().getBookmarks().observe(this, items -> {
            bookmarkAdapter.items = items;
            bookmarkAdapter.notifyDataSetChanged();
            // An empty result shows the "no bookmark" label and a non-empty one hides it.
            findViewById(R.id.tv_no_bookmark).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        selectAllDialog = new Dialog(this);
        selectAllDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectAllDialog.setContentView(R.layout.dialog_delete_bookmarks);
        // The integer chooses which action the shared listener class runs; the delete and cancel
        // buttons use 0 and 1.
        selectAllDialog.findViewById(R.id.btn_delete).setOnClickListener(new BookmarkSelectAllClickListener(0, this));
        selectAllDialog.findViewById(R.id.btn_cancel).setOnClickListener(new BookmarkSelectAllClickListener(1, this));
        findViewById(R.id.iv_select).setOnClickListener(new BookmarkNavigationClickListener(0, this));
        findViewById(R.id.iv_toolbar_icon).setOnClickListener(new BookmarkNavigationClickListener(1, this));
        findViewById(R.id.iv_delete_bookmark).setOnClickListener(new BookmarkNavigationClickListener(3, this));
        // The screen opens outside selection mode, with the delete icon hidden.
        onSelectionModeChanged(false);
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        findViewById(R.id.iv_delete_bookmark).setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }
}
