/*
 * Spreads window insets across a SliderPager's pages. The pager applies the insets itself first,
 * then every child gets the same full insets. The pager returns, per side, the smallest value any
 * child left unconsumed. The bounds Rect is scratch space, overwritten on each call before it is
 * read.
 */
package app.slider;

import android.graphics.Rect;
import android.view.View;

import com.smarteist.autoimageslider.SliderPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SliderInsetsListener implements OnApplyWindowInsetsListener {

    public final SliderPager pager;
    public final Rect bounds;


    public SliderInsetsListener(SliderPager pager) {
        this.pager = pager;
        this.bounds = new Rect();
    }

    // Reports the smallest insets consumed by any page as the pager's own insets.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // If the pager's own handling consumes the insets, the pages never see them.
        insets = ViewCompat.onApplyWindowInsets(v, insets);
        if (insets.isConsumed()) {
            return insets;
        }

        bounds.left = insets.getSystemWindowInsetLeft();
        bounds.top = insets.getSystemWindowInsetTop();
        bounds.right = insets.getSystemWindowInsetRight();
        bounds.bottom = insets.getSystemWindowInsetBottom();

        int count = pager.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child receives the original insets, not what an earlier child returned. With a
            // top of 48, a child returning 48 and one returning 0 leave bounds.top at 0.
            final WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), insets);
            bounds.left = Math.min(childInsets.getSystemWindowInsetLeft(), bounds.left);
            bounds.top = Math.min(childInsets.getSystemWindowInsetTop(), bounds.top);
            bounds.right = Math.min(childInsets.getSystemWindowInsetRight(), bounds.right);
            bounds.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), bounds.bottom);
        }

        return insets.replaceSystemWindowInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

}
