/*
 * Routes a click to a LanguageSelectorActivity according to an integer code fixed at construction;
 * the activity creates one for its filter icon and one for its toolbar icon.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.ui.ids.ViewIds;

import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView;

// Action 0 opens the search view, action 1 behaves like the back button.
public final class ClickAction implements View.OnClickListener {
    public final int action;
    public final LanguageSelectorActivity activity;

    public ClickAction(int action, LanguageSelectorActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            ((MaterialSearchView) this.activity._$_findCachedViewById(ViewIds.search_view)).showSearch();
        } else if (this.action == 1) {
            this.activity.onBackPressed();
        } else {
            // Any action code other than 0 or 1 ends here, and throwing null raises a
            // NullPointerException.
            throw null;
        }
    }
}
