/*
 * Wires the copy, delete and full-screen buttons of a ConversationViewHolder2 row to the adapter's
 * shared listener. Copy and full screen need the adapter's selectionMode to be true. Delete needs
 * isSpeaking false and canDelete true. A closed gate shows a wait-please toast instead of acting.
 * A successful delete sets selectionMode to false, so copy and full screen on any row of that
 * adapter then show the toast until the flag is set again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel;

import app.ui.ids.adapters.ConversationAdapter;
import app.ui.ids.listeners.ConversationListener;
import app.ui.ids.utils.LanguageUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same as ConversationSpeakClickListener but for ConversationAdapter.ConversationViewHolder2 rows,
 * said on the right; kind 0 copy, 1 delete, 2 full screen.
 */
public final class ConversationSpeakClickListener2 implements View.OnClickListener {
    public final int kind;

    /**
     * Source of both the adapter flags and the itemView context used for toasts.
     */
    public final ConversationAdapter.ConversationViewHolder2 holder;

    /**
     * Supplies the words for copy and full screen and the id for delete.
     */
    public final ConversationModel model;

    public ConversationSpeakClickListener2(int kind, ConversationAdapter.ConversationViewHolder2 holder, ConversationModel model) {
        this.kind = kind;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Example: selectionMode true with a listener set copies both words; selectionMode
                // false only shows the wait toast.
                if (this.holder.adapter.selectionMode) {
                    ConversationListener conversationCallback = this.holder.adapter.listener;
                    // When no listener is attached, the tap is silently ignored even though the
                    // gate is open.
                    if (conversationCallback != null) {
                        conversationCallback.copyToClipboard(this.model.getInputWord(), this.model.getTranslatedWord());
                    }
                } else {
                    Context context = this.holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    String string = context.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context, string);
                }
                break;
            case 1:
                ConversationAdapter conversationAdapter = this.holder.adapter;
                // Example: isSpeaking false and canDelete true deletes; isSpeaking true shows the
                // toast whatever canDelete holds.
                if (conversationAdapter.isSpeaking || !conversationAdapter.canDelete) {
                    Context context = this.holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    String string = context.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context, string);
                } else {
                    // Reset before notifying the listener, so the listener's work already sees
                    // selection mode off.
                    conversationAdapter.selectionMode = false;
                    ConversationListener conversationCallback = conversationAdapter.listener;
                    if (conversationCallback != null) {
                        // The row is identified to the listener only by the model's id.
                        conversationCallback.deleteConversation(this.model.getId());
                    }
                }
                break;
            case 2:
                // Same gate as kind 0, but opens the row full screen.
                if (this.holder.adapter.selectionMode) {
                    ConversationListener conversationCallback = this.holder.adapter.listener;
                    if (conversationCallback != null) {
                        conversationCallback.showFullScreen(this.model.getInputWord(), this.model.getTranslatedWord());
                    }
                } else {
                    Context context = this.holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    String string = context.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context, string);
                }
                break;
            default:
                // Kinds other than 0, 1 and 2 throw.
                throw null;
        }
    }
}
