/*
 * Recycles pager pages through a FIFO queue. destroyItem detaches a page's holder and queues it,
 * and instantiateItem reuses the oldest queued holder or inflates a new one. Either way it then
 * calls the subclass's bindViewHolder to fill the page for its position. The holder itself is the
 * page object the pager tracks, matched to its view by identity.
 */
package app.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.alvolor.speech.text.translation.voicetranslator.R;

import java.util.LinkedList;
import java.util.Queue;

import app.ui.ids.adapter.InflatedSliderAdapter;

public abstract class SliderAdapter<VH extends SliderAdapter.ViewHolder> extends PagerAdapter {

    /**
     * Holders detached by destroyItem wait here; the queue grows with each removed page and
     * shrinks with each reuse.
     */
    public Queue<VH> recycledViews = new LinkedList<>();

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        final VH viewHolder = (VH) object;
        container.removeView(viewHolder.view);
                recycledViews.add(viewHolder);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        VH viewHolder = recycledViews.poll();

        if (viewHolder != null) {
            container.addView(viewHolder.view);
            // A recycled holder still carries its previous content, so binding must overwrite
            // everything tied to the old position.
            bindViewHolder(viewHolder, position);
        } else {
            // No recycled page left: inflate a new one for the concrete adapter
            InflatedSliderAdapter adapter = (InflatedSliderAdapter) this;
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_slider, null);
            viewHolder = (VH) adapter.new SliderItemHolder(itemView);
            container.addView(viewHolder.view);
            bindViewHolder(viewHolder, position);
        }

        return viewHolder;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((VH) object).view == view;
    }

    // -2 marks every item's position as unknown, so the pager recreates all pages on change
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    public abstract void bindViewHolder(VH viewHolder, int position);

    public static abstract class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }



}
