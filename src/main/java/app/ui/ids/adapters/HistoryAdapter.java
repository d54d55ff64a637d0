/*
 * Lists HistoryItem rows in a RecyclerView, with one layout for translations and another for rows
 * whose type is "ad". setItems copies the given list and redraws everything. Each bind fills the
 * input and meaning texts and hands taps to callback: a row tap opens its detail, a star tap flips
 * the bookmark.
 */
package app.ui.ids.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.ids.db.entity.HistoryItem;
import app.ui.ids.listeners.HistoryCallback;

/**
 * Saved translations, newest first, with ad places among them on the home screen (type 1): a
 * tap opens a row's detail, the star bookmarks it.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int type;
    /**
     * Held as Object but every method casts to HistoryItem, so setItems must receive only
     * HistoryItem elements or reading a row throws ClassCastException.
     */
    private List<Object> items = new ArrayList<>();
    public HistoryCallback callback;

    public HistoryAdapter(int type) {
        this.type = type;
    }

    public void setItems(List<?> items) {
        // Copying means later changes to the caller's list reach the adapter only through another
        // setItems call.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return "ad".equals(((HistoryItem) items.get(position)).type) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_history_ad : R.layout.item_history;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryItem item = (HistoryItem) items.get(position);
        if ("ad".equals(item.type)) {
            // Ad rows keep their layout as inflated; nothing is set on them.
            return;
        }
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_history_input_word)).setText(item.inputWord);
        ((TextView) row.findViewById(R.id.tv_history_meaning)).setText(item.translatedWord);
        ImageView star = row.findViewById(R.id.iv_bookmark_history);
        star.setSelected(item.isBookmarked);
        row.setOnClickListener(v -> {
            if (callback != null) {
                callback.openHistoryDetail(item.inputWord, item.translatedWord, item.srcLangName, item.tarLangName, item.tarLangCode, item.srcLangCode);
            }
        });
        star.setOnClickListener(v -> {
            // The item is flipped in memory and the star redrawn at once, before callback stores
            // it by id, so the star changes even when no callback is set.
            item.isBookmarked = !item.isBookmarked;
            star.setSelected(item.isBookmarked);
            if (callback != null) {
                callback.updateBookmark(item.id, item.isBookmarked);
            }
        });
    }
}
