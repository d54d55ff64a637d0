/*
 * Runs a ValueAnimator from 0 to 1 over 1200 ms, repeating without end. Each frame stores the
 * value in fraction and redraws the layout. While the animator runs, onDraw paints a circle behind
 * the children. Its radius is fraction times half the shorter side, and its alpha falls from 160
 * to 0.
 */
package com.alvolor.speech.text.translation.voicetranslator.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that draws a pulse behind its children: a circle that grows from the centre and
 * fades, over and over, while the animation runs.
 */
public class RipplePulseLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this call no circle would ever be drawn.
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#FF6F00"));
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void startRippleAnimation() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopRippleAnimation() {
        animator.cancel();
        fraction = 0f;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator.isRunning()) {
            // For example, at fraction 0.25 the alpha is 120. On a 400 by 200 view the radius is
            // 200 / 2 × 0.25 = 25.
            paint.setAlpha((int) (160 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * fraction, paint);
        }
        super.onDraw(canvas);
    }
}
