package com.alvolor.speech.text.translation.voicetranslator.activities

import android.content.ClipData
import android.graphics.PorterDuff
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alvolor.speech.text.translation.voicetranslator.R

import app.ui.ids.utils.LanguageUtils
import app.ui.ids.utils.PreferenceHelper

import java.util.HashMap
import java.util.Locale

/**
 * Handles the result panel buttons by viewId: 0 toggles the bookmark, 1 speaks or stops, 2 copies.
 * activity must be a UserInputActivity.
 */
class SpeakerClickListener(
    private val viewId: Int,
    private val activity: Any
):View.OnClickListener {
    override fun onClick(view: View?) {
        when (viewId) {
            0 -> {
                val context = activity as UserInputActivity
                // The flag is updated before it is written, so the DAO always receives the new
                // state. searchKey must be set, because the !! throws otherwise.
                if (context.isBookmarked) {
                    context.findViewById<ImageView>(R.id.iv_bookmark_star_detail).setColorFilter(
                        ContextCompat.getColor(context, R.color.icon_off),
                        PorterDuff.Mode.MULTIPLY
                    )
                    context.isBookmarked = false
                    val eTheValue2: String = context.searchKey!!
                    val disableBookmark = context.isBookmarked
                    val database = context.database
                    if (database != null) {
                        val historyDao = database.historyDao()
                        historyDao?.updateBookmark(eTheValue2, disableBookmark)
                    }
                } else {
                    context.isBookmarked = true
                    context.findViewById<ImageView>(R.id.iv_bookmark_star_detail).setColorFilter(
                        ContextCompat.getColor(context, R.color.bookmark_on),
                        PorterDuff.Mode.MULTIPLY
                    )
                    LanguageUtils.showToast(
                        context,
                        context.resources.getString(R.string.bookmark_saved)
                    )
                    val eTheValue3: String = context.searchKey!!
                    val disableBookmark2 = context.isBookmarked
                    val database2 = context.database
                    if (database2 != null) {
                        val historyDao2 = database2.historyDao()
                        historyDao2?.updateBookmark(eTheValue3, disableBookmark2)
                    }
                }
            }

            1 -> {
                val context = activity as UserInputActivity
                // The speak button toggles. While speaking it stops and resets the icon instead of
                // starting again.
                if (context.isSpeaking) {
                    context.textToSpeech?.stop()
                    context.isSpeaking = false
                    context.findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setImageResource(R.drawable.ic_speaker)
                } else {
                    // Some codes need an explicit region. For example, "tl" is spoken as fil-PH
                    // and "en" as en-US. Other codes use a language-only Locale.
                    when (val languageCode = context.googlesppch) {
                        "zh" -> {
                            context.textToSpeech?.setLanguage(
                                Locale.CHINA
                            )
                        }

                        "tl" -> {
                            context.textToSpeech?.setLanguage(
                                Locale("fil", "PH").also {
                                    context.txtToSpeech = it
                                }
                            )
                        }

                        "sq" -> {
                            context.textToSpeech?.setLanguage(
                                Locale(languageCode, "AL").also {
                                    context.txtToSpeech = it
                                }
                            )
                        }

                        "id" -> {
                            context.textToSpeech?.setLanguage(
                                Locale(languageCode, "ID").also {
                                    context.txtToSpeech = it
                                }
                            )
                        }

                        "fr" -> {
                            context.textToSpeech?.setLanguage(
                                Locale.FRANCE
                            )
                        }

                        "en" -> {
                            context.textToSpeech?.setLanguage(
                                Locale(languageCode, "US").also {
                                    context.txtToSpeech = it
                                }
                            )
                        }

                        else -> {
                            context.textToSpeech?.setLanguage(
                                Locale(context.googlesppch!!).also {
                                    context.txtToSpeech = it
                                }
                            )
                        }
                    }

                    speakText(context)
                }
            }

            2 -> {
                val context = activity as UserInputActivity
                val clipData = ClipData.newPlainText(
                    "Source Text",
                    context.speechToText
                )
                // Marks the clip as coming from this app, so the clipboard flow can tell it apart
                // from outside copies.
                PreferenceHelper.getInstance(context).putBoolean("is_from_app", true)
                context.clipboardManager?.setPrimaryClip(clipData)
                LanguageUtils.showToast(
                    context,
                    context.resources.getString(R.string.text_copied)
                )
            }
            else -> throw  NullPointerException()
        }
    }

    /**
     * Any speech in progress is replaced.
     */
    private fun speakText(activity: UserInputActivity) {
        val hashMap = HashMap<String, String>()
        hashMap["utteranceId"] = "UniqueID"
        activity.textToSpeech?.speak(activity.speechToText, TextToSpeech.QUEUE_FLUSH, hashMap)
    }
}
