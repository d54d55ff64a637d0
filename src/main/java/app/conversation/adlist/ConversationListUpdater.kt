/*
 * Runs on the UI thread and subscribes to the activity's conversation LiveData so that every
 * emitted history list is copied into the activity and padded with ad placeholder entries (origin
 * "ad", speaking 0). The padded list goes to the adapter. The list scrolls to its last entry, and
 * the selection moves there too. If a refresh is pending, the last translation is spoken, or
 * recognition is cleared. Both selection indices refer to the padded list, not to historyModels.
 */
package app.conversation.adlist

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.ui.ids.utils.LanguageUtils
import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity
import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel

class ConversationListUpdater(private val activity: ConversationActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread {
            // The observer is bound to the activity's lifecycle, so the whole body below reruns
            // for each list the LiveData delivers while the activity is active.
            activity.conversationLiveData.observe(activity, Observer { conversationModels ->
                activity.historyModels = conversationModels
                ConversationModel().apply {
                    origin = "ad"
                }
                // Inserts ad placeholder entries between the history items
                (activity.historyModels as ArrayList<ConversationModel>).let {
                    ArrayList<ConversationModel>().also { array ->
                        when (it.size) {
                            1 -> array.apply {
                                add(
                                    0, ConversationModel().apply {
                                        origin = "ad"
                                        speaking = 0
                                    }
                                )
                                addAll(it)
                            }
                            // Three items get one ad at the start: ad,0,1,2.
                            3 -> array.apply {
                                val adModel = ConversationModel().apply {
                                    origin = "ad"
                                    speaking = 0
                                }
                                add(0, adModel)
                                addAll(it)
                            }
                            else ->
                                it.forEachIndexed { index, conversationModel ->
                                    if (index % 3 == 0) array.add(ConversationModel().apply {
                                        origin = "ad"
                                        speaking = 0
                                    })
                                    array.add(conversationModel)
                                }
                        }
                        // From here on, adapter positions index this padded list, so a history
                        // index differs from its adapter position.
                        activity.conversationModels = array
                    }
                }
                activity.also {
                    it.adapter.items = it.conversationModels
                    it.adapter.selectionMode = true
                    it.adapter.notifyDataSetChanged()
                    if (!it.conversationModels.isNullOrEmpty()) {
                        it.findViewById<RecyclerView>(ViewIds.recycler_conversation).layoutManager?.smoothScrollToPosition(
                            it.findViewById(ViewIds.recycler_conversation),
                            null,
                            it.conversationModels!!.size - 1
                        )
                        // The ad layout is hidden only when the list has entries and the flag
                        // reports the ad as loaded.
                        if (it.isAdLoaded) {
                            it.findViewById<RelativeLayout>(ViewIds.ad_layout_conversation).visibility =
                                View.GONE
                        }
                        // Five history items pad to seven entries, so both positions become 6. An
                        // empty list resets only the last selection to 0.
                        it.selectedPosition = it.conversationModels!!.size - 1
                        it.lastSelectedPosition = it.selectedPosition
                    } else it.lastSelectedPosition = 0
                    if (it.needsRefresh) {
                        // The two values are force-unwrapped, so they must be set whenever
                        // needsRefresh is true and TTS is available.
                        if (LanguageUtils.isTtsAvailable(it.lastInputWord)) it.speakText(
                            it.lastTranslation!!,
                            it.lastInputWord!!
                        ) else it.isRecognizing = false
                    }
                }
                if (!activity.conversationModels.isNullOrEmpty()) {
                    activity.findViewById<RecyclerView>(ViewIds.recycler_conversation).layoutManager?.smoothScrollToPosition(
                        activity.findViewById(ViewIds.recycler_conversation),
                        null,
                        activity.conversationModels!!.size - 1
                    )
                }
            })
            // This runs as soon as observe returns, so hiding the progress layout does not wait
            // for a later emission.
            activity.findViewById<RelativeLayout>(ViewIds.layout_progress).visibility = View.GONE
        }
    }
}
