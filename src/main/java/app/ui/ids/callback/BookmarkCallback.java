package app.ui.ids.callback;

/**
 * The bookmark list tells its screen when selection mode starts or ends.
 */
public interface BookmarkCallback {
    /**
     * Receives true when rows start being checked and false when selection ends.
     */
    void onSelectionModeChanged(boolean selectionMode);
}
