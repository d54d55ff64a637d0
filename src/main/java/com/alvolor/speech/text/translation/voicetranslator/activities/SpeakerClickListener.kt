/*
 * Reacts to the three buttons of the translation result panel on UserInputActivity. It keeps no
 * state of its own and reads and writes that activity's public fields directly. showDetailView
 * installs one instance per button and sets searchKey, speechLangCode and isBookmarked first;
 * speechToText is set before that on the network paths. Bookmark changes go to the history DAO
 * under searchKey, speech goes through the activity's TextToSpeech engine, and copying puts
 * speechToText on the clipboard.
 */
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
 */
class SpeakerClickListener(
    private val viewId: Int,
    private val activity: UserInputActivity
):View.OnClickListener {
    override fun onClick(view: View?) {
        when (viewId) {
            0 -> {
                if (activity.isBookmarked) {
                    // Removing a bookmark: the star goes back to the off tint, the flag is
                    // cleared, and false is written to the history row for searchKey.
                    // showDetailView sets searchKey before it installs this listener, so the !!
                    // holds. With no database the change stays on screen only.
                    activity.findViewById<ImageView>(R.id.iv_bookmark_star_detail).setColorFilter(
                        ContextCompat.getColor(activity, R.color.icon_off),
                        PorterDuff.Mode.MULTIPLY
                    )
                    activity.isBookmarked = false
                    val searchKey: String = activity.searchKey!!
                    val bookmarked = activity.isBookmarked
                    val database = activity.database
                    if (database != null) {
                        val historyDao = database.historyDao()
                        historyDao?.updateBookmark(searchKey, bookmarked)
                    }
                } else {
                    // Adding a bookmark mirrors the branch above, with the on tint and a
                    // confirmation toast, and writes true for the same searchKey.
                    activity.isBookmarked = true
                    activity.findViewById<ImageView>(R.id.iv_bookmark_star_detail).setColorFilter(
                        ContextCompat.getColor(activity, R.color.bookmark_on),
                        PorterDuff.Mode.MULTIPLY
                    )
                    LanguageUtils.showToast(
                        activity,
                        activity.resources.getString(R.string.bookmark_saved)
                    )
                    val searchKey: String = activity.searchKey!!
                    val bookmarked = activity.isBookmarked
                    val database = activity.database
                    if (database != null) {
                        val historyDao = database.historyDao()
                        historyDao?.updateBookmark(searchKey, bookmarked)
                    }
                }
            }

            1 -> {
                // Only the activity's utterance onStart callback sets isSpeaking to true, and its
                // progress listener clears it only in onDone. A manual stop therefore resets the
                // flag and the speaker icon here.
                if (activity.isSpeaking) {
                    activity.textToSpeech?.stop()
                    activity.isSpeaking = false
                    activity.findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setImageResource(R.drawable.ic_speaker)
                } else {
                    // Picks the engine language from the target code set by showDetailView. Most
                    // codes become a language-only Locale, so "de" gives Locale("de"). "tl"
                    // becomes fil-PH and "en" becomes en-US. The zh and fr cases use the
                    // predefined CHINA and FRANCE locales and leave speechLocale as it was.
                    when (val languageCode = activity.speechLangCode) {
                        "zh" -> {
                            activity.textToSpeech?.setLanguage(
                                Locale.CHINA
                            )
                        }

                        "tl" -> {
                            activity.textToSpeech?.setLanguage(
                                Locale("fil", "PH").also {
                                    activity.speechLocale = it
                                }
                            )
                        }

                        "sq" -> {
                            activity.textToSpeech?.setLanguage(
                                Locale(languageCode, "AL").also {
                                    activity.speechLocale = it
                                }
                            )
                        }

                        "id" -> {
                            activity.textToSpeech?.setLanguage(
                                Locale(languageCode, "ID").also {
                                    activity.speechLocale = it
                                }
                            )
                        }

                        "fr" -> {
                            activity.textToSpeech?.setLanguage(
                                Locale.FRANCE
                            )
                        }

                        "en" -> {
                            activity.textToSpeech?.setLanguage(
                                Locale(languageCode, "US").also {
                                    activity.speechLocale = it
                                }
                            )
                        }

                        else -> {
                            activity.textToSpeech?.setLanguage(
                                Locale(activity.speechLangCode!!).also {
                                    activity.speechLocale = it
                                }
                            )
                        }
                    }

                    speakText(activity)
                }
            }

            2 -> {
                // The clip holds the translated text from speechToText, under the label "Source
                // Text".
                val clipData = ClipData.newPlainText(
                    "Source Text",
                    activity.speechToText
                )
                // The is_from_app flag is stored before the clip changes, so it is already written
                // when the clipboard content updates.
                PreferenceHelper.getInstance(activity).putBoolean("is_from_app", true)
                activity.clipboardManager?.setPrimaryClip(clipData)
                LanguageUtils.showToast(
                    activity,
                    activity.resources.getString(R.string.text_copied)
                )
            }
            else -> throw  NullPointerException()
        }
    }

    /**
     * Any speech in progress is replaced.
     */
    private fun speakText(activity: UserInputActivity) {
        // "utteranceId" is the engine's utterance id parameter. An utterance with an id lets the
        // activity's UtteranceProgressListener receive onStart and onDone, which drive isSpeaking
        // and the speaker icon. Every call uses the same id.
        val hashMap = HashMap<String, String>()
        hashMap["utteranceId"] = "UniqueID"
        activity.textToSpeech?.speak(activity.speechToText, TextToSpeech.QUEUE_FLUSH, hashMap)
    }
}
