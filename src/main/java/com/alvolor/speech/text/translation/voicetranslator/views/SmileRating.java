/*
 * Builds five equal-width TextViews in a row, one per FACES entry. Each face's click index matches
 * one of the constants TERRIBLE to GREAT. A click recolours every child, with the chosen one in
 * the accent colour. It then records the index in selected and tells the listener whether the same
 * face was picked twice in a row.
 */
package com.alvolor.speech.text.translation.voicetranslator.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A five-step rating from TERRIBLE to GREAT, one face per step; the chosen face is highlighted.
 */
public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private static final String[] FACES = {":(", ":/", ":|", ":)", ":D"};

    private OnSmileySelectionListener listener;
    /**
     * -1 means nothing is chosen yet, so the first click is never reported as reselected.
     */
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FACES.length; i++) {
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setTextSize(22);
            face.setGravity(Gravity.CENTER);
            face.setTextColor(Color.DKGRAY);
            final int smiley = i;
            face.setOnClickListener(v -> select(smiley));
            // Width 0 with weight 1 splits the row's width equally among the five faces.
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    private void select(int smiley) {
        // Compared before selected is overwritten. For example, tapping GOOD twice reports
        // reselected false, then true; tapping BAD in between resets it.
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == smiley ? Color.parseColor("#FF6F00") : Color.DKGRAY);
        }
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }
}
