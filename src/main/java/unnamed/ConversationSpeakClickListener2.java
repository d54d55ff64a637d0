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
 * Same as ConversationSpeakClickListener but for ConversationAdapter.ConversationViewHolder2 rows;
 * kind 0 select, 1 remove, 2 check. model must be a ConversationModel.
 */
public final class ConversationSpeakClickListener2 implements View.OnClickListener {
    public final int kind;

    public final Object holder;

    public final Object model;

    public ConversationSpeakClickListener2(int kind, Object holder, Object model) {
        this.kind = kind;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConversationAdapter.ConversationViewHolder2 conversationViewHolder2 = (ConversationAdapter.ConversationViewHolder2) this.holder;
                // Selection only goes through in selection mode; otherwise the wait message is
                // shown.
                if (conversationViewHolder2.adapter.selectionMode) {
                    ConversationListener conversationCallback = conversationViewHolder2.adapter.listener;
                    if (conversationCallback != null) {
                        conversationCallback.copyToClipboard(((ConversationModel) this.model).getInputWord(), ((ConversationModel) this.model).getTranslatedWord());
                    }
                } else {
                    Context context = conversationViewHolder2.itemView.getContext();
                    // Kotlin null checks; they throw if the view returns null.
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    Context context2 = conversationViewHolder2.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                    String string = context2.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context, string);
                }
                break;
            case 1:
                ConversationAdapter conversationAdapter = ((ConversationAdapter.ConversationViewHolder2) this.holder).adapter;
                // Removal is refused while speech plays or deletion is disabled.
                if (conversationAdapter.isSpeaking || !conversationAdapter.canDelete) {
                    Context context3 = ((ConversationAdapter.ConversationViewHolder2) this.holder).itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
                    Context context4 = ((ConversationAdapter.ConversationViewHolder2) this.holder).itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "itemView.context");
                    String string2 = context4.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string2, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context3, string2);
                } else {
                    // Selection mode ends before the listener is told, so it sees the adapter
                    // already out of selection mode.
                    conversationAdapter.selectionMode = false;
                    ConversationListener conversationCallback2 = conversationAdapter.listener;
                    if (conversationCallback2 != null) {
                        conversationCallback2.deleteConversation(((ConversationModel) this.model).getId());
                    }
                }
                break;
            case 2:
                ConversationAdapter.ConversationViewHolder2 conversationViewHolder = (ConversationAdapter.ConversationViewHolder2) this.holder;
                // Same gate as kind 0, but reports onItemChecked.
                if (conversationViewHolder.adapter.selectionMode) {
                    ConversationListener conversationCallback3 = conversationViewHolder.adapter.listener;
                    if (conversationCallback3 != null) {
                        conversationCallback3.showFullScreen(((ConversationModel) this.model).getInputWord(), ((ConversationModel) this.model).getTranslatedWord());
                    }
                } else {
                    Context context5 = conversationViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "itemView.context");
                    Context context6 = conversationViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context6, "itemView.context");
                    String string3 = context6.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string3, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context5, string3);
                }
                break;
            default:
                // Any kind other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }
}
