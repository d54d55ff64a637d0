package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity

/**
 * Fills the home screen's recent history, with its ad rows, from the history table, and keeps it
 * up to date.
 */
class DelayedCheckRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Only the three most recent items show; the observer stops with the activity, and no
        // database means no list.
        activity.appDataBase?.historyDao()?.getRecent(3)?.observe(activity) { items ->
            activity.historyAdapter.setItems(MainActivity.insertAdItems(activity, ArrayList<Any>(items)))
        }
    }
}
