/*
 * Routes each toolbar click on its fixed kind. Kind 0 finds the search view through the activity's
 * cached-view lookup and shows it, and kind 1 delegates to onBackPressed.
 */
package unnamed;

import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.activities.LanguagesOcr;
import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView;

import app.ui.ids.ViewIds;

/**
 * The OCR language picker's toolbar: kind 0 opens the search box, kind 1 goes back.
 */
public final class OcrClickListener implements View.OnClickListener {
    public final int kind;

    public final LanguagesOcr activity;

    public OcrClickListener(int kind, LanguagesOcr activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((MaterialSearchView) this.activity._$_findCachedViewById(ViewIds.search_view)).showSearch();
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                // throw null raises a NullPointerException, so any kind other than 0 or 1 fails on
                // its first click.
                throw null;
        }
    }
}
