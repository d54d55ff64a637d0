package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.ui.ids.ViewIds;

import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView;

// Action 0 opens the search view, action 1 behaves like the back button.
public final class ClickAction implements View.OnClickListener {
    public final int $action;
    public final Object $target;

    public ClickAction(int i, Object obj) {
        this.$action = i;
        this.$target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$action;
        if (i == 0) {
            ((MaterialSearchView) ((LanguageSelectorActivity) this.$target)._$_findCachedViewById(ViewIds.search_view)).showSearch();
        } else if (i == 1) {
            ((LanguageSelectorActivity) this.$target).onBackPressed();
        } else {
            throw null;
        }
    }
}
