package com.alvolor.speech.text.translation.voicetranslator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text box inside a scrolling screen that scrolls its own long text first: while it can
 * scroll, the parent does not take its touches.
 */
public class NestedEditText extends AppCompatEditText {
    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This applies only when the text can scroll in some direction. Otherwise the parent
        // intercepts as usual.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Every event except the finger lifting keeps the parent out. On lift the parent may
            // intercept again for the next gesture.
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return super.onTouchEvent(event);
    }
}
