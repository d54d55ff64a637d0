package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.activities.LanguagesOcr
import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView

/**
 * The OCR language picker's search: the list keeps the languages whose name holds the text typed.
 */
class SearchQueryListener(private val activity: LanguagesOcr) : MaterialSearchView.OnQueryTextListener {
    /**
     * Submitting and typing filter the same way; returning true marks the query as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        LanguagesOcr.filterLanguages(activity, query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        LanguagesOcr.filterLanguages(activity, newText)
        return true
    }
}
