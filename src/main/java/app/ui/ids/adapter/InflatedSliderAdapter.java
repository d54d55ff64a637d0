/*
 * Fills a slider with native ads, one page per ad, using the list's size as the page count and the
 * position to pick a headline. The constructor starts one ad request unless the user is premium.
 * Each ad that arrives is added to the list, refreshes the slider and tells adEventListener it can
 * show it. A failed load tells it to hide only while no ad has come in yet. The listener is read
 * only when a callback fires, so it must be set before an ad answers to hear of it.
 */
package app.ui.ids.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.ads.StringResources;
import app.slider.SliderAdapter;
import app.ui.ids.listeners.AdEventListener;

/**
 * The home screen's ad slider: one page for each native ad that loads. Its screen shows the
 * slider once there is an ad and hides it when none loads.
 */
public class InflatedSliderAdapter extends SliderAdapter<InflatedSliderAdapter.SliderItemHolder> {
    public AdEventListener adEventListener;
    private final List<UnifiedNativeAd> ads = new ArrayList<>();

    /**
     * For a premium user nothing is requested, so the list stays empty and getCount returns 0.
     */
    public InflatedSliderAdapter(Context context, boolean isPremium) {
        if (isPremium) {
            return;
        }
        new AdLoader.Builder(context, context.getString(StringResources.native_main_top))
                .forUnifiedNativeAd(ad -> {
                    ads.add(ad);
                    notifyDataSetChanged();
                    if (adEventListener != null) {
                        adEventListener.showAdChoices();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (adEventListener != null && ads.isEmpty()) {
                            adEventListener.hideAdChoices();
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    /**
     * The page's headline is the position-th ad's, so positions run from 0 to getCount minus 1.
     */
    @Override
    public void bindViewHolder(SliderItemHolder viewHolder, int position) {
        ((TextView) viewHolder.view.findViewById(R.id.tv_ad)).setText(ads.get(position).getHeadline());
    }

    public class SliderItemHolder extends SliderAdapter.ViewHolder {
        public SliderItemHolder(android.view.View view) {
            super(view);
        }
    }
}
