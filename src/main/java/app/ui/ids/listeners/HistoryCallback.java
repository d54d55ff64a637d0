package app.ui.ids.listeners;

/**
 * What a history row asks of its screen: open the row's detail, or set its bookmark.
 */
public interface HistoryCallback {
    /**
     * Note the order: the target code comes before the source code.
     */
    void openHistoryDetail(String input, String output, String langNameSrc, String langNameTar, String langCodeTar, String langCodeSrc);

    void updateBookmark(int primaryId, boolean liked);
}
