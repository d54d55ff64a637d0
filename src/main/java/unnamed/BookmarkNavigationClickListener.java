/*
 * Routes clicks from the bookmark screen's controls to BookmarkActivity. The kind value fixed at
 * construction picks the action: 0 opens the select-all dialog, 1 and 2 both go back, and 3
 * deletes the selected items.
 */
package unnamed;

import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.BookmarkActivity;

public final class BookmarkNavigationClickListener implements View.OnClickListener {
    public final int kind;

    public final BookmarkActivity activity;

    public BookmarkNavigationClickListener(int kind, BookmarkActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.getSelectAllDialog().show();
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            case 2:
                this.activity.onBackPressed();
                return;
            case 3:
                BookmarkActivity.deleteSelectedItems(this.activity);
                return;
            default:
                // Any kind outside 0 to 3 throws, so callers must pass only those values.
                throw null;
        }
    }
}
