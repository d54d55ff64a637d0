/*
 * Shows a list of LanguageModel rows in a RecyclerView. A row whose langName is "ad" gets the ad
 * layout and is left unbound. Every other row shows its name and meaning and is highlighted when
 * isSelected is 1. It also gets two LanguageSelectClickListener2 handlers: code 0 for the whole
 * row and code 1 for the speaker icon, each given the row's position, holder and model. setList
 * swaps in a new list and redraws every row. Each holder keeps a reference back to this adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.ids.callback.LanguageSelectorInterface;
import unnamed.LanguageSelectClickListener2;

/**
 * A picker's language rows: a tap picks the language, the speaker says its name; the row being
 * spoken (isSelected) is highlighted.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public LanguageSelectorInterface selectorInterface;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    public List<? extends LanguageModel> modelList = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * bind. notifyDataSetChanged rebinds all rows.
     */
    public void setList(List<? extends LanguageModel> list) {
        modelList = list;
        notifyDataSetChanged();
    }

    /** A row named "ad" holds an ad place instead of a language. */
    @Override
    public int getItemViewType(int position) {
        // "ad".equals(...) means a null langName counts as a language row (type 0), not an ad.
        return "ad".equals(modelList.get(position).langName) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the history ad layout; type 0 gets the language row.
        int layout = viewType == 1 ? R.layout.item_history_ad : R.layout.item_language;
        return new LanguageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageModel model = modelList.get(position);
        // Ad rows keep their inflated layout as is; no text or listeners are bound to them.
        if (getItemViewType(position) == 1) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_language_name)).setText(model.langName);
        ((TextView) holder.itemView.findViewById(R.id.tv_lang_meaning)).setText(model.langMean);
        // isSelected is an int flag, and only the value 1 highlights the row.
        holder.itemView.setSelected(model.isSelected == 1);
        // Listeners are set again on every bind, so a recycled row carries the position and model
        // of its current item, not of a previous one.
        holder.itemView.setOnClickListener(new LanguageSelectClickListener2(0, position, holder, model));
        holder.itemView.findViewById(R.id.iv_speaker_word).setOnClickListener(new LanguageSelectClickListener2(1, position, holder, model));
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final LanguageAdapter adapter;

        LanguageViewHolder(LanguageAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
