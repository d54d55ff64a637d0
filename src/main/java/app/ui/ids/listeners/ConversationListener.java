package app.ui.ids.listeners;

/**
 * What a conversation row asks of its screen.
 */
public interface ConversationListener {
    void copyToClipboard(String data, String text);

    /**
     * position is the row's place in the adapter when that row was last bound.
     */
    void onSpeakItemClicked(int position, String data, String text, String textLangName);

    void deleteConversation(int id);

    void onItemSelected(int position);

    void showFullScreen(String data, String text);
}
