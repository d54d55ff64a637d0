/*
 * Drives a given label from 0% to max% over three seconds using a ValueAnimator.
 */
package com.alvolor.speech.text.translation.voicetranslator.countdown;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A circle that fills up while a percentage counts to max.
 */
public class CountdownView extends ProgressBar {
    public CountdownView(Context context) {
        super(context);
    }

    public void start(float max, TextView percentText) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, max);
        animator.setDuration(3000);
        // Each frame rounds the animated float, so max 100 yields labels from 0% up to 100%.
        animator.addUpdateListener(a -> percentText.setText(Math.round((float) a.getAnimatedValue()) + "%"));
        animator.start();
    }
}
