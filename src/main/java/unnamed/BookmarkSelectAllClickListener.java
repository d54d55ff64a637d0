/*
 * Handles the two buttons of the bookmark select-all dialog, and both close the dialog first. Kind
 * 0 then marks every bookmark, turns selection mode on and deletes the selection; kind 1 stops
 * after closing. Kind 0 needs the activity's bookmarkAdapter to be set already, or an
 * uninitialized-property exception is thrown before any item changes.
 */
package unnamed;

import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.BookmarkActivity;

import app.ui.ids.adapter.BookmarkAdapter;
import app.ui.ids.callback.BookmarkCallback;
import app.ui.ids.db.entity.HistoryItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class BookmarkSelectAllClickListener implements View.OnClickListener {
    public final int kind;

    public final BookmarkActivity activity;

    public BookmarkSelectAllClickListener(int kind, BookmarkActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.getSelectAllDialog().dismiss();
                BookmarkAdapter bookmarkAdapter = this.activity.bookmarkAdapter;
                // A null adapter throws only after the dialog has been dismissed, so the dialog
                // still closes.
                if (bookmarkAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bookmarkAdapter");
                    throw null;
                }
                // Mark every bookmark as selected before the selection is handled
                Iterator<HistoryItem> iterator = bookmarkAdapter.items.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isSelected = true;
                }
                // Selection mode is switched on and the listener told of it, so the screen shows
                // the selection before the delete runs.
                bookmarkAdapter.selectionMode = true;
                BookmarkCallback bookmarkCallback = bookmarkAdapter.listener;
                if (bookmarkCallback != null) {
                    bookmarkCallback.onSelectionModeChanged(true);
                }
                // Redraws every row so the new check states are visible.
                bookmarkAdapter.notifyDataSetChanged();
                // Runs only after every item carries isSelected, so those marks are in place when
                // the delete reads them. An empty list reaches this point with nothing marked.
                BookmarkActivity.deleteSelectedItems(this.activity);
                return;
            case 1:
                this.activity.getSelectAllDialog().dismiss();
                return;
            default:
                // Kinds other than 0 and 1 throw.
                throw null;
        }
    }
}
