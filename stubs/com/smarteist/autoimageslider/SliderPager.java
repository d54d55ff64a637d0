// Stand-in for the auto image slider library (not served): the pager that holds the pages.
package com.smarteist.autoimageslider;

import android.content.Context;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.slider.SliderInsetsListener;

public class SliderPager extends ViewPager {
    public SliderPager(Context context) {
        super(context);
        ViewCompat.setOnApplyWindowInsetsListener(this, new SliderInsetsListener(this));
    }
}
