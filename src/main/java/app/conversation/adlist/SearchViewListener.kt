package app.conversation.adlist

import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView

/**
 * Opening or closing the OCR language picker's search box needs nothing more: closing clears its
 * text, which lists every language again.
 */
class SearchViewListener : MaterialSearchView.SearchViewListener {
    /**
     * Both events are ignored; filtering follows the query listener alone.
     */
    override fun onSearchViewShown() {
    }

    override fun onSearchViewClosed() {
    }
}
