/*
 * Draws an animated bar of coloured rectangles, each one equal slice of the bounds' width. Each
 * slice is offset by the system uptime, so the slices scroll along the bar. draw() requests
 * another draw every time it runs, which keeps the animation going. RippleBuilder sets the
 * colours, the section count, the stroke width and the speed, and build() turns these into the
 * drawable.
 */
package com.alvolor.speech.text.translation.voicetranslator.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * An endless progress bar: coloured sections that run along the bar.
 */
public class PulseDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private final int sections;
    private final float speed;

    private PulseDrawable(RippleBuilder builder) {
        colors = builder.colors;
        // Clamped to at least 1, so draw() never divides the width by zero.
        sections = Math.max(1, builder.sectionsCount);
        speed = builder.speed;
        paint.setStrokeWidth(builder.strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Example: 400 px wide bounds with 4 sections gives slices 100 px wide.
        float width = bounds.width() / (float) sections;
        // At speed 1 the bar moves 100 px per second. Example: at uptime 12345 ms, 1234.5 % 400
        // gives a shift of 34.5 px.
        float shift = (SystemClock.uptimeMillis() * speed / 10f) % bounds.width();
        for (int i = 0; i < sections; i++) {
            // Colours repeat in turn: 2 colours over 4 sections give c0, c1, c0, c1. An empty
            // array would make the int modulo throw ArithmeticException.
            paint.setColor(colors[i % colors.length]);
            // The modulo keeps each slice's left edge between 0 and the width; e.g. shift 134.5 at
            // i = 3 gives 434.5 % 400 = 34.5.
            float left = (bounds.left + shift + i * width) % bounds.width();
            canvas.drawRect(left, bounds.top, left + width, bounds.bottom, paint);
        }
        // Schedules the next draw, so the bar repaints on every frame while it is shown.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, so whatever lies behind the bar is drawn first.
        return PixelFormat.TRANSLUCENT;
    }

    public static class RippleBuilder {
        /**
         * Defaults: one blue colour, 4 sections, 4 px stroke, speed 1.
         */
        private int[] colors = {0xFF1565C0};
        private int sectionsCount = 4;
        private float strokeWidth = 4f;
        private float speed = 1f;

        public RippleBuilder(LoadingDialog dialog, Context context) {
        }

        public RippleBuilder color(int color) {
            // Replaces the whole colour array with this one entry.
            colors = new int[]{color};
            return this;
        }

        public RippleBuilder colors(int[] colors) {
            // The array is kept as given, not copied, so later changes to it show up in drawing.
            this.colors = colors;
            return this;
        }

        public RippleBuilder interpolator(Interpolator interpolator) {
            return this;
        }

        /**
         * A value of zero or below becomes 1 when the drawable is built.
         */
        public RippleBuilder sectionsCount(int sectionsCount) {
            this.sectionsCount = sectionsCount;
            return this;
        }

        public RippleBuilder separatorLength(int separatorLength) {
            return this;
        }

        public RippleBuilder strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * Scales the shift in draw(): 2 scrolls twice as fast as the default 1.
         */
        public RippleBuilder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public RippleBuilder progressiveStartSpeed(float speed) {
            return this;
        }

        public RippleBuilder progressiveStopSpeed(float speed) {
            return this;
        }

        public RippleBuilder reversed(boolean reversed) {
            return this;
        }

        public RippleBuilder mirrorMode(boolean mirrorMode) {
            return this;
        }

        public RippleBuilder progressiveStart(boolean progressiveStart) {
            return this;
        }

        /**
         * Reads the builder's current values; the builder can be changed and used again for
         * another drawable.
         */
        public PulseDrawable build() {
            return new PulseDrawable(this);
        }
    }
}
