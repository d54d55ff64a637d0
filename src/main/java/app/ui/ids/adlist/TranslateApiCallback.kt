package app.ui.ids.adlist

import com.alvolor.speech.text.translation.voicetranslator.activities.ConversationActivity
import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.GoogleTranslation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The translation service's answer for a spoken sentence on the conversation screen: the first
 * translation goes on as TranslateTask's would; anything else is a failure.
 */
class TranslateApiCallback(
    private val activity: ConversationActivity,
    private val input: String,
    private val target: String,
    private val source: String
) : Callback<GoogleTranslation> {
    override fun onResponse(call: Call<GoogleTranslation>, response: Response<GoogleTranslation>) {
        // Only the first translation counts. A missing body, data or list gives null.
        val translation = response.body()?.data?.translations?.firstOrNull()?.translatedText
        // A success status with no translation is still a failure, and it is reported with the
        // HTTP message.
        if (response.isSuccessful && translation != null) {
            TranslateTaskCallback(activity, input, target).onSuccess(translation)
        } else {
            activity.onTranslationFailed(response.message())
        }
    }

    override fun onFailure(call: Call<GoogleTranslation>, t: Throwable) {
        // Network and parse errors pass their own message, which may be null.
        activity.onTranslationFailed(t.message)
    }
}
