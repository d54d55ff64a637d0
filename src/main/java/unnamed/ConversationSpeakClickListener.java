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
 * Shared click listener for a conversation row; kind picks the action: 0 select, 1 remove, 2
 * check. holder must be a ConversationAdapter.ConversationViewHolder and model a
 * ConversationModel, or the casts throw.
 */
public final class ConversationSpeakClickListener implements View.OnClickListener {
    public final int kind;

    public final Object holder;

    public final Object model;

    public ConversationSpeakClickListener(int kind, Object holder, Object model) {
        this.kind = kind;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConversationAdapter.ConversationViewHolder conversationViewHolder = (ConversationAdapter.ConversationViewHolder) this.holder;
                // Selection only goes through while the adapter is in selection mode; otherwise
                // the user gets the wait message and nothing else happens.
                if (conversationViewHolder.adapter.selectionMode) {
                    ConversationListener conversationCallback = conversationViewHolder.adapter.listener;
                    // A missing listener makes the click a no-op rather than an error.
                    if (conversationCallback != null) {
                        conversationCallback.copyToClipboard(((ConversationModel) this.model).getInputWord(), ((ConversationModel) this.model).getTranslatedWord());
                    }
                } else {
                    Context context = conversationViewHolder.itemView.getContext();
                    // Kotlin null checks on platform values; they throw if the view returns null
                    // instead of passing it on.
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    Context context2 = conversationViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                    String string = context2.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context, string);
                }
                break;
            case 1:
                ConversationAdapter conversationAdapter = ((ConversationAdapter.ConversationViewHolder) this.holder).adapter;
                // Removal is refused while speech is playing or deletion is disabled, so a row is
                // not dropped under an active playback.
                if (conversationAdapter.isSpeaking || !conversationAdapter.canDelete) {
                    Context context3 = ((ConversationAdapter.ConversationViewHolder) this.holder).itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
                    Context context4 = ((ConversationAdapter.ConversationViewHolder) this.holder).itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "itemView.context");
                    String string2 = context4.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string2, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context3, string2);
                } else {
                    // Selection mode is left before the listener hears of the removal, so the
                    // listener sees the adapter already out of selection mode.
                    conversationAdapter.selectionMode = false;
                    ConversationListener conversationCallback2 = conversationAdapter.listener;
                    if (conversationCallback2 != null) {
                        conversationCallback2.deleteConversation(((ConversationModel) this.model).getId());
                    }
                }
                break;
            case 2:
                ConversationAdapter.ConversationViewHolder conversationViewHolder2 = (ConversationAdapter.ConversationViewHolder) this.holder;
                // Same gate as kind 0, but reports onItemChecked instead of onItemSelected.
                if (conversationViewHolder2.adapter.selectionMode) {
                    ConversationListener conversationCallback3 = conversationViewHolder2.adapter.listener;
                    if (conversationCallback3 != null) {
                        conversationCallback3.showFullScreen(((ConversationModel) this.model).getInputWord(), ((ConversationModel) this.model).getTranslatedWord());
                    }
                } else {
                    Context context5 = conversationViewHolder2.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "itemView.context");
                    Context context6 = conversationViewHolder2.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context6, "itemView.context");
                    String string3 = context6.getResources().getString(R.string.wait_please);
                    Intrinsics.checkNotNullExpressionValue(string3, "itemView.context.resourc…ing(R.string.wait_please)");
                    LanguageUtils.showToast(context5, string3);
                }
                break;
            default:
                // Any kind other than 0, 1 or 2 ends in a NullPointerException.
                throw null;
        }
    }
}
