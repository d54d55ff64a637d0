/*
 * Shows the bookmarked HistoryItems with their input and translated words. Each row's check box is
 * visible only while selectionMode is true and writes its state straight into item.isSelected. A
 * long press outside selection mode turns the mode on, marks that item, tells the listener and
 * redraws every row so all check boxes appear. Turning the mode off is left to outside code
 * changing selectionMode.
 */
package app.ui.ids.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.ids.callback.BookmarkCallback;
import app.ui.ids.db.entity.HistoryItem;

/**
 * Bookmarked translations. A long press starts selection mode, in which each row has a check box.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HistoryItem> items = new ArrayList<>();
    public boolean selectionMode;
    /**
     * May be null; it is checked before being told of a mode change.
     */
    public BookmarkCallback listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_bookmark_input_word)).setText(item.inputWord);
        ((TextView) row.findViewById(R.id.tv_bookmark_meaning)).setText(item.translatedWord);
        CheckBox checkbox = row.findViewById(R.id.checkbox);
        // Clears the previous listener before setChecked, so a recycled box does not write this
        // row's state into the item it showed before.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        checkbox.setChecked(item.isSelected);
        checkbox.setOnCheckedChangeListener((button, checked) -> item.isSelected = checked);
        // In selection mode a long press changes nothing but still returns true, consuming the
        // event.
        row.setOnLongClickListener(v -> {
            if (!selectionMode) {
                selectionMode = true;
                item.isSelected = true;
                if (listener != null) {
                    listener.onSelectionModeChanged(true);
                }
                notifyDataSetChanged();
            }
            return true;
        });
    }
}
