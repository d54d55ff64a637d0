package app.ui.ids.listeners;

/**
 * The ad slider tells its screen when it has ads to show, so the screen shows or hides it.
 */
public interface AdEventListener {
    /**
     * Called for every ad that loads, so it may come more than once.
     */
    void showAdChoices();

    /**
     * Called only when a load fails while no ad has loaded yet.
     */
    void hideAdChoices();
}
