package app.slider;

import android.graphics.Rect;
import android.view.View;

import com.smarteist.autoimageslider.SliderPager;

import y.i.m.l;
import y.i.m.o;
import y.i.m.y_2;

public class SliderInsetsListener implements l {

    public final SliderPager pager;
    /**
     * One Rect is reused on every call to avoid allocation. All four fields are rewritten before
     * they are read.
     */
    public final Rect bounds;


    public SliderInsetsListener(SliderPager pager) {
        this.pager = pager;
        this.bounds = new Rect();
    }

    // Reports the smallest insets consumed by any page as the pager's own insets.
    @Override
    public y_2 a(View v, y_2 insets) {
        insets = o.K(v, insets);
        // Returns before any page is visited when this check holds.
        if (insets.g()) {
            return insets;
        }

        // Starting from the incoming values means each side can only shrink as pages are visited.
        bounds.left = insets.c();
        bounds.top = insets.e();
        bounds.right = insets.d();
        bounds.bottom = insets.b();

        // With no pages the loop is skipped and the incoming values pass through unchanged.
        int count = pager.getChildCount();
        for (int i = 0; i < count; i++) {
            final y_2 childInsets = o.e(pager.getChildAt(i), insets);
            bounds.left = Math.min(childInsets.c(), bounds.left);
            bounds.top = Math.min(childInsets.e(), bounds.top);
            bounds.right = Math.min(childInsets.d(), bounds.right);
            bounds.bottom = Math.min(childInsets.b(), bounds.bottom);
        }

        return insets.h(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

}
