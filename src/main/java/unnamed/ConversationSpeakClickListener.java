/*
 * Gives each action button of a conversation row its behavior through the adapter's shared
 * listener. Copy and full screen run only while the adapter's selectionMode is true. Delete runs
 * only while isSpeaking is false and canDelete is true. When a gate is closed, the row shows a
 * wait-please toast instead. Delete also clears selectionMode, which closes the copy and
 * full-screen gate until something sets it again.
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
 * Shared click listener for a conversation row said on the left; kind picks the action: 0 copy,
 * 1 delete, 2 full screen.
 */
public final class ConversationSpeakClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * The holder supplies the adapter whose flags are read and the itemView whose context shows
     * the toasts.
     */
    public final ConversationAdapter.ConversationViewHolder holder;

    /**
     * The row's data: its input and translated words go to copy and full screen, and its id goes
     * to delete.
     */
    public final ConversationModel model;

    public ConversationSpeakClickListener(int kind, ConversationAdapter.ConversationViewHolder holder, ConversationModel model) {
        this.kind = kind;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Example: with selectionMode false, a tap only shows the wait toast and copies
                // nothing.
                if (this.holder.adapter.selectionMode) {
                    ConversationListener conversationCallback = this.holder.adapter.listener;
                    // A null listener makes the tap do nothing at all, with no toast either.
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
                // Either flag blocks the delete. isSpeaking true, or canDelete false, each leads
                // to the toast; only isSpeaking false together with canDelete true reaches the
                // delete.
                if (conversationAdapter.isSpeaking || !conversationAdapter.canDelete) {
                    Context context = this.holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    String string = context.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context, string);
                } else {
                    // Cleared before the callback runs, so any code the callback triggers already
                    // sees selectionMode false.
                    conversationAdapter.selectionMode = false;
                    ConversationListener conversationCallback = conversationAdapter.listener;
                    if (conversationCallback != null) {
                        // Only the id is passed, so the listener must find the row to remove by
                        // that id.
                        conversationCallback.deleteConversation(this.model.getId());
                    }
                }
                break;
            case 2:
                // Same gate as kind 0, but opens the row full screen instead of copying it.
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
