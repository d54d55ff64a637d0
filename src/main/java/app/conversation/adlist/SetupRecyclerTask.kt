/*
 * Runs in a fixed order. It first builds the list, then takes the LiveData of every row in the
 * recent-language table, oldest pick first. That LiveData is observed with the activity as
 * lifecycle owner, so recentLangs is refreshed whenever the table changes while the screen is
 * active. Last, it routes both submitted and changed query text to filterLanguages.
 */
package app.conversation.adlist

import app.ui.ids.ViewIds
import com.alvolor.speech.text.translation.voicetranslator.activities.LanguageSelectorActivity
import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView

/**
 * Fills the language picker once the screen is up: the list, the recently picked languages from
 * the database, and the search box's filter.
 */
class SetupRecyclerTask(private val activity: LanguageSelectorActivity) : Runnable {
    override fun run() {
        LanguageSelectorActivity.setupRecyclerView(activity)
        activity.languagesLiveData = activity.database.languageDao().all
        // Until the first emission arrives, recentLangs keeps whatever value it had before.
        activity.languagesLiveData.observe(activity) { activity.recentLangs = it }
        activity.findViewById<MaterialSearchView>(ViewIds.search_view)
            .setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    LanguageSelectorActivity.filterLanguages(activity, query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    LanguageSelectorActivity.filterLanguages(activity, newText)
                    return true
                }
            })
    }
}
