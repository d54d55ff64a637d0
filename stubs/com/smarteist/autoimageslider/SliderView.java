// Stand-in for the auto image slider library (not served): shows its adapter's pages, turning
// to the next one every few seconds while auto cycling, back and forth.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.slider.SliderAdapter;

public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;
    private static final long CYCLE_MILLIS = 4000;

    private final SliderPager pager;
    private int direction = 1;
    private int autoCycleDirection;
    private boolean cycling;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + direction;
                if (next < 0 || next >= count) {
                    direction = autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH ? -direction : direction;
                    next = autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH ? pager.getCurrentItem() + direction : 0;
                }
                pager.setCurrentItem(next, true);
            }
            if (cycling) {
                postDelayed(this, CYCLE_MILLIS);
            }
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new SliderPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderAdapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void startAutoCycle() {
        cycling = true;
        removeCallbacks(turnPage);
        postDelayed(turnPage, CYCLE_MILLIS);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(turnPage);
    }
}
