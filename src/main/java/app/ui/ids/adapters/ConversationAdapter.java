/*
 * Shows conversation rows in a RecyclerView, picking each row's type from its model's origin and a
 * layout from the type. Left and right rows go through the same bind step: input text,
 * translation, a highlighted translation while speaking, and a speaker button that reports the row
 * to listener. Each side's copy, delete and full-screen buttons get click objects built from an
 * index, the holder and the model. Ad rows are inflated and never bound. items and listener are
 * public and set by the owner, and every bind rescans items to refresh isSpeaking.
 */
package app.ui.ids.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.ids.listeners.ConversationListener;
import unnamed.ConversationSpeakClickListener;
import unnamed.ConversationSpeakClickListener2;

/**
 * The conversation's rows: what was said on the left, on the right (each with its translation,
 * speak, copy, delete and full screen), and ad places.
 */
public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int AD = 2;

    public List<ConversationModel> items = new ArrayList<>();
    public ConversationListener listener;
    /** Rows take copy and full-screen taps once the list is shown. */
    public boolean selectionMode;
    public boolean canDelete = true;
    /** A row is being spoken; it cannot be deleted meanwhile. */
    public boolean isSpeaking;

    public void setConversationListener(ConversationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        String origin = items.get(position).getOrigin();
        // Only the exact strings "ad" and "right" are matched; any other origin, null or "Right"
        // included, gives a left row.
        return "ad".equals(origin) ? AD : "right".equals(origin) ? RIGHT : LEFT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
            // onBindViewHolder matches neither holder class for it, so the ad layout shows as
            // inflated.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_conversation_ad, parent, false)) {
            };
        }
        View view = inflater.inflate(viewType == LEFT ? R.layout.item_conversation_left : R.layout.item_conversation_right, parent, false);
        // Both holder types keep this adapter, so code given only a holder can reach the adapter's
        // public state.
        return viewType == LEFT ? new ConversationViewHolder(this, view) : new ConversationViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationModel model = items.get(position);
        // Rebuilt on every bind from all items, not just the bound one: it is true while any
        // model, ad rows included, has speaking 1, and false otherwise.
        isSpeaking = false;
        for (ConversationModel item : items) {
            isSpeaking |= item.getSpeaking() == 1;
        }
        if (holder instanceof ConversationViewHolder left) {
            bind(holder.itemView, model, position);
            // One click class serves all three left buttons, told apart by the first argument: 0
            // on copy, 1 on delete, 2 on full screen.
            holder.itemView.findViewById(R.id.iv_copy_sender).setOnClickListener(new ConversationSpeakClickListener(0, left, model));
            holder.itemView.findViewById(R.id.iv_delete_sender).setOnClickListener(new ConversationSpeakClickListener(1, left, model));
            holder.itemView.findViewById(R.id.iv_full_sender).setOnClickListener(new ConversationSpeakClickListener(2, left, model));
        } else if (holder instanceof ConversationViewHolder2 right) {
            bind(holder.itemView, model, position);
            // Right rows use the second click class with the same 0, 1, 2 order over the receiver
            // buttons.
            holder.itemView.findViewById(R.id.iv_copy_receiver).setOnClickListener(new ConversationSpeakClickListener2(0, right, model));
            holder.itemView.findViewById(R.id.iv_delete_receiver).setOnClickListener(new ConversationSpeakClickListener2(1, right, model));
            holder.itemView.findViewById(R.id.iv_full_receiver).setOnClickListener(new ConversationSpeakClickListener2(2, right, model));
        }
    }

    /**
     * Both row layouts use the same ids here, which is what lets one method bind either side. The
     * speaker tap sends the position given at bind time along with the translated text, its
     * language code and name; with no listener set the tap does nothing.
     */
    private void bind(View row, ConversationModel model, int position) {
        ((TextView) row.findViewById(R.id.tv_input)).setText(model.getInputWord());
        TextView translation = row.findViewById(R.id.tv_translation);
        translation.setText(model.getTranslatedWord());
        translation.setSelected(model.getSpeaking() == 1);
        row.findViewById(R.id.layout_speaker).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpeakItemClicked(position, model.getTranslatedWord(), model.getTranslatedWordLangCode(), model.getTranslatedWordLangName());
            }
        });
    }

    /** A row said on the left. */
    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final ConversationAdapter adapter;

        ConversationViewHolder(ConversationAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }

    /** A row said on the right. */
    public static class ConversationViewHolder2 extends RecyclerView.ViewHolder {
        public final ConversationAdapter adapter;

        ConversationViewHolder2(ConversationAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
