/*
 * Lets the user type or dictate text, translate it between a chosen source and target language,
 * and act on the result in a detail panel. Dictation returns through onActivityResult into the
 * input field, and the mic view then doubles as the translate button. translateInput picks a
 * Retrofit request or a TranslateTask by the "is_from_api" remote config value. Both success paths
 * set speechToText and searchKey, advance the rating counter, and then call showDetailView, the
 * premium prompt and saveToHistory. Language choices and the counters are mirrored in
 * PreferenceHelper and read back in onCreate, which builds the dialogs, ad objects and billing
 * client.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.AndroidRuntimeException
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.conversation.Language
import com.alvolor.speech.text.translation.voicetranslator.conversation.LanguageManager
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase
import com.alvolor.speech.text.translation.voicetranslator.models.googleTranslateModel.GoogleTranslation
import com.alvolor.speech.text.translation.voicetranslator.views.NestedEditText
import com.alvolor.speech.text.translation.voicetranslator.views.RipplePulseLayout

import app.ui.ids.db.entity.HistoryItem
import app.ui.ids.dialogs.DialogRating
import app.ui.ids.utils.LanguageUtils
import app.ui.ids.utils.FeatureConfig
import app.ui.ids.utils.PreferenceHelper
import app.ui.ids.utils.TranslateTask

import app.ads.FacebookAdsUtils
import app.ads.AdType
import app.ads.AdPlacement
import app.ads.AdManager

import app.conversation.adlist.FacebookAdListener
import app.conversation.adlist.SearchTextWatcher
import app.conversation.adlist.ScrollToInputEnd
import app.conversation.adlist.InstallClickListener
import app.conversation.adlist.CancelClickListener
import app.conversation.adlist.PermissionDialogKeyListener
import app.conversation.adlist.ShowKeyboardRunnable
import app.conversation.adlist.MicRippleClickListener
import app.conversation.adlist.LoadAdsRunnable
import app.conversation.adlist.NativeAdListener
import app.conversation.adlist.PurchaseCallback2
import app.conversation.adlist.InterstitialAdListener2
import unnamed.CameraPermissionClickListener
import unnamed.UserInputAudioPermissionClickListener
import unnamed.UserInputRemoveAdsClickListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.anjlab.android.iab.v3.BillingProcessor
import app.ui.ids.utils.AppUtils

import java.util.Locale
import java.util.Objects

/**
 * Serves as the click listener for the six views wired in onCreate and as the TextToSpeech init
 * listener passed in onResume. It is also the rating dialog's listener, through sendFeedbackEmail
 * and onPlayStoreRequested.
 */
class UserInputActivity : BaseActivity(), View.OnClickListener, TextToSpeech.OnInitListener,
    DialogRating.Listener {
    /**
     * onCreate assigns the four ad objects only for non-premium users. showAdIfNeeded reads the
     * is_premium preference first and stops before touching them.
     */
    lateinit var facebookAdsSearch2: FacebookAdsUtils
    lateinit var adMobSearch: AdManager
    lateinit var facebookAdsSearch: FacebookAdsUtils
    lateinit var adMobSearch2: AdManager
    /**
     * Comes from remote config "search_count_ad". showAdIfNeeded tries an interstitial once
     * mainSearchCount reaches this value.
     */
    var searchCountLimit: Int = 0
    /**
     * Comes from remote config "is_google_inter_show_first". It decides which network's
     * interstitial is tried first and which ad object gets a listener in onCreate.
     */
    var adMobFirst = false
    var textToSpeech: TextToSpeech? = null
    /**
     * True only between the engine's onStart and onDone callbacks. A manual stop, translateInput
     * and onPause also clear it.
     */
    var isSpeaking = false
    /**
     * Persisted as "rating_dialog_count", default 1. Each translation increments it, and one that
     * finds it at 4 or more resets it to 1 and may show the rating dialog. From 1 the counts run
     * 2, 3, 4, so the fourth translation shows the dialog.
     */
    var rattingDialogCount = 0
    /**
     * Persisted as "all_actions_search", default 1, and stepped by showPremiumPromptIfNeeded.
     * Counting from 1, the fifth translation shows the premium dialog and resets the counter.
     */
    var countClcik = 0
    lateinit var dialogRating: DialogRating
    /**
     * Raw clipboard system service, cast into clipboardManager in onCreate. SpeakerClickListener
     * copies through clipboardManager.
     */
    var clipboard: Any? = null
    var clipboardManager: ClipboardManager? = null
    /**
     * True sends translations through translateWithRetrofit; false sends them through
     * translateWithAsyncTask.
     */
    var remoteConfigValue = false
    @JvmField
    var dialogPremium: Dialog? = null
    lateinit var cameraPermissionDialog: Dialog
    var type: String? = null
    /**
     * Holds the "inputword" intent extra, or an empty string after clearInput. A speech result is
     * joined to this value as it stands, not to the field's current text. With "hello" here and
     * "world" heard, the field becomes "hello world".
     */
    var inputword: String? = null
    var speechLocale: Locale? = null
    /**
     * Elapsed-realtime stamp of the last click accepted by isClickAllowed.
     */
    var mLastClickTime: Long = 0
    /**
     * Until this is true, pressing the mic view with text in the field only hides the keyboard and
     * translates nothing.
     */
    var getAudioResultActivity = false
    var srcLangName: String? = null
    var tarLangName: String? = null
    var srcLangCode: String? = null
    var tarLangCode: String? = null
    var srcCountryCode: String? = null
    var tarCountryCode: String? = null
    /**
     * Cleared when a picker is launched and set again in onResume, so repeated taps before the
     * picker appears open it only once.
     */
    var openLanguageActivity = true
    lateinit var permissionDialog: Dialog
    lateinit var langSupportDialog: Dialog
    @JvmField
    var translationClient: BillingProcessor? = null
    @JvmField
    var isBillingClientConnected = false
    var api_key: String = "YOUR_API_KEY"
    /**
     * onClick searches this by searchKey for a stored translation. While the list is empty, every
     * translate press goes to the network path.
     */
    var historyList: MutableList<HistoryItem> = ArrayList()
    var database: AppDataBase? = null
    /**
     * Input text followed by the source and target language names, so "hello", "English" and
     * "French" give "helloEnglishFrench". It keys the history lookup, the bookmark DAO calls and
     * the saved HistoryItem.
     */
    var searchKey: String? = null
    /**
     * Loaded from the DAO by showDetailView and flipped by SpeakerClickListener case 0.
     */
    var isBookmarked = false
    /**
     * Target language code found by showDetailView. SpeakerClickListener case 1 turns it into the
     * speech Locale.
     */
    var speechLangCode: String? = null
    /**
     * True while the detail panel shows a result. Back press and the toolbar icon then clear the
     * input instead of leaving.
     */
    var dataShowAvailable = false
    /**
     * Persisted as "search_count_ad", default 0. It counts searches since the last interstitial.
     */
    var mainSearchCount = 0
    /**
     * Holds the latest translated text, which is spoken, copied and saved to history from here.
     */
    var speechToText = ""
    /**
     * A single shared instance, so each removeTextChangedListener call finds and drops the earlier
     * registration before the add.
     */
    val searchTextWatcher = SearchTextWatcher(this)


    /**
     * Every failing branch of translateWithRetrofit calls this, hiding the overlay before the
     * toast so a failed request never leaves the spinner up.
     */
    fun showErrorAndHideProgress(activity: UserInputActivity, message: String) {
        activity.findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.GONE
        LanguageUtils.showToast(activity, message)
    }

    /**
     * Builds a HistoryItem from the field text, the current languages, the translation and
     * searchKey, then inserts it. The bookmark flag for that key is read from the DAO first, so
     * the new row carries the key's existing bookmark state. searchKey and database must be set,
     * since both are unwrapped with !!. The field text is stored untrimmed while keys are built
     * from trimmed text. Every path that doesn't throw returns true.
     */
    fun saveToHistory(activity: UserInputActivity): Boolean {
        val historyItem = HistoryItem()
        val et_input = activity.findViewById<NestedEditText>(R.id.et_input)
        historyItem.inputWord = et_input.text.toString()
        historyItem.translatedWord = activity.speechToText
        historyItem.srcLangName = activity.srcLangName
        historyItem.tarLangName = activity.tarLangName
        historyItem.srcLangCode = activity.srcLangCode
        historyItem.tarLangCode = activity.tarLangCode
        historyItem.searchKey = activity.searchKey!!
        val database = activity.database
        historyItem.isBookmarked = (database?.historyDao()?.isBookmarked(activity.searchKey!!))!!
        if (database != null) {
            val historyDao = database.historyDao()
            historyDao?.insert(historyItem)
        }
        return true
    }

    /**
     * Accepts at most one click per 1000 ms, and rejected clicks don't move the stamp. With the
     * last accepted click at 5000 ms, a click at 5600 is refused; one at 6100 is accepted and
     * becomes the new stamp.
     */
    fun isClickAllowed(activity: UserInputActivity): Boolean {
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
            return false
        }
        activity.mLastClickTime = SystemClock.elapsedRealtime()
        return true
    }






    /**
     * Shows the progress overlay and runs a TranslateTask whose callback finishes the same steps
     * as the Retrofit path. Callers pass inputText already trimmed, and it forms searchKey
     * directly.
     */
    fun translateWithAsyncTask(inputText: String) {
        this.findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.VISIBLE

        val task = object : TranslateTask.TranslateCallback {
            override fun onSuccess(translatedText: String?) {
                // runOnUiThread runs the block at once on the main thread and posts it otherwise,
                // so views are only touched there.
                runOnUiThread {
                    this@UserInputActivity.findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.GONE
                    this@UserInputActivity.searchKey = inputText + this@UserInputActivity.srcLangName + this@UserInputActivity.tarLangName
                    this@UserInputActivity.speechToText = translatedText!!

                    // Rating step: at 4 or more the counter resets to 1 whether or not the dialog
                    // may show. Either way the new value is persisted and the result shown.
                    if (this@UserInputActivity.rattingDialogCount >= 4) {
                        this@UserInputActivity.rattingDialogCount = 1

                        // The dialog also needs the "show_rating_dialog" preference set and an
                        // activity that isn't finishing.
                        if (PreferenceHelper.getInstance(this@UserInputActivity).prefs.getBoolean("show_rating_dialog", false) &&
                            !this@UserInputActivity.isFinishing) {
                            this@UserInputActivity.dialogRating = DialogRating.newInstance("search")
                            this@UserInputActivity.dialogRating.show(
                                this@UserInputActivity.supportFragmentManager,
                                "show"
                            )
                        }

                        PreferenceHelper.getInstance(this@UserInputActivity)
                            .putInt("rating_dialog_count", this@UserInputActivity.rattingDialogCount)
                        this@UserInputActivity.showDetailView(
                            this@UserInputActivity.speechToText,
                            this@UserInputActivity.tarLangName.toString(),
                            this@UserInputActivity.searchKey!!
                        )
                    } else {
                        this@UserInputActivity.rattingDialogCount++
                        PreferenceHelper.getInstance(this@UserInputActivity)
                            .putInt("rating_dialog_count", this@UserInputActivity.rattingDialogCount)
                        this@UserInputActivity.showDetailView(
                            this@UserInputActivity.speechToText,
                            this@UserInputActivity.tarLangName.toString(),
                            this@UserInputActivity.searchKey!!
                        )
                    }

                    // Both run after the panel is shown, so showDetailView reads the bookmark
                    // state before this translation's row is inserted.
                    this@UserInputActivity.showPremiumPromptIfNeeded()
                    saveToHistory(this@UserInputActivity)

                }
            }

            // Failure only hides the overlay; no message is shown.
            override fun onError() {
                runOnUiThread {
                    this@UserInputActivity.findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.GONE
                }
            }
        }

        // Kept in mTranslateTask so onDestroy can cancel a request that is still running.
        this.mTranslateTask = TranslateTask(task, inputText, this.srcLangCode, this.tarLangCode)
        this.mTranslateTask!!.execute()
    }



    var mTranslateTask: TranslateTask? = null

    /**
     * Translates through the Retrofit call returned by AppUtils.translate, used when "is_from_api"
     * is true. Note that the target code is passed before the source code.
     */
    fun translateWithRetrofit(inputText: String) {
        findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.VISIBLE
        AppUtils.translate(inputText, this.tarLangCode, this.srcLangCode, this.api_key).enqueue(object :
            Callback<GoogleTranslation> {

            @SuppressLint("CheckResult")
            override fun onResponse(call: Call<GoogleTranslation>, response: Response<GoogleTranslation>) {
                // Success needs a body and a 200 status, read from the response's text form.
                // Anything else goes to the status-specific messages below.
                if (response.body() != null && response.toString().contains("code=200")) {
                    val resource = response.body()
                    if (resource != null) {
                        val data = resource.data
                        if (data != null) {
                            // Each missing layer gets its own message: no translations list gives
                            // enter_any_word, no data gives data_not_found, and no body gives
                            // result_not_found.
                            val translationsList = data.translations
                            if (translationsList != null) {
                                findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.GONE
                                // Only the first translation in the list is used.
                                val input = translationsList[0].translatedText

                                speechToText = input

                                findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.GONE
                                val et_input = findViewById<NestedEditText>(R.id.et_input)

                                // Unlike the TranslateTask path, the key is rebuilt from the
                                // current field text, trimmed as for the lookup, so an edit made
                                // during the request changes the key.
                                searchKey = et_input.text.toString().trim() + srcLangName + tarLangName
                                // Same rating step as in translateWithAsyncTask: reset to 1 at 4
                                // or more, otherwise increment, and persist either way.
                                if (rattingDialogCount >= 4) {
                                    rattingDialogCount = 1
                                    if (PreferenceHelper.getInstance(this@UserInputActivity).prefs.getBoolean("show_rating_dialog", false)
                                        && !this@UserInputActivity.isFinishing
                                    ) {
                                        this@UserInputActivity.dialogRating = DialogRating.newInstance("search")
                                        this@UserInputActivity.dialogRating.show(
                                            this@UserInputActivity.supportFragmentManager,
                                            "show"
                                        )
                                    }
                                    PreferenceHelper.getInstance(this@UserInputActivity).putInt("rating_dialog_count", rattingDialogCount)
                                    showDetailView(
                                        speechToText,
                                        tarLangName.toString(),
                                        searchKey!!
                                    )
                                } else {
                                    rattingDialogCount++
                                    PreferenceHelper.getInstance(this@UserInputActivity).putInt("rating_dialog_count", rattingDialogCount)
                                    showDetailView(
                                        speechToText,
                                        tarLangName.toString(),
                                        searchKey!!
                                    )
                                }
                                showPremiumPromptIfNeeded()
                                saveToHistory(this@UserInputActivity)
                            } else {
                                showErrorAndHideProgress(
                                    this@UserInputActivity,
                                    resources.getString(R.string.enter_any_word)
                                )
                            }
                        } else {
                            showErrorAndHideProgress(
                                this@UserInputActivity,
                                resources.getString(R.string.data_not_found)
                            )
                        }
                    } else {
                        showErrorAndHideProgress(
                            this@UserInputActivity,
                            resources.getString(R.string.result_not_found)
                        )
                    }
                } else {
                    // Errors are told apart by status text: 403 has its own message, and a 400
                    // that carries a status message is reported as an unsupported language pair.
                    if (response.toString().contains("code=403")){
                        showErrorAndHideProgress(
                            this@UserInputActivity,
                            resources.getString(R.string.str_error_code_403)
                        )
                    }
                    else if (response.toString().contains("code=400")){
                        if (response.message().isNotEmpty()){
                            showErrorAndHideProgress(
                                this@UserInputActivity,
                                resources.getString(R.string.str_error_bad_pair)
                            )
                        }else{
                            showErrorAndHideProgress(
                                this@UserInputActivity,
                                resources.getString(R.string.str_error_code_400)
                            )
                        }
                    }else{
                        showErrorAndHideProgress(
                            this@UserInputActivity,
                            resources.getString(R.string.result_not_found)
                        )
                    }
                }
            }

            // Transport failures, such as no connection, show the same message as a plain 400.
            override fun onFailure(call: Call<GoogleTranslation>, t: Throwable) {
                showErrorAndHideProgress(
                    this@UserInputActivity,
                    resources.getString(R.string.str_error_code_400)
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request 3 returns the language picker result. A cancelled picker leaves everything
        // unchanged.
        if (requestCode == 3) {
            super.onActivityResult(requestCode, resultCode, intent)
            if (resultCode != RESULT_CANCELED) {
                // A non-cancelled picker result is expected to carry its extras. Any source other
                // than "Translate From" is treated as the target side.
                val source = intent!!.getStringExtra("source")
                val languageName = intent.getStringExtra("language_name")
                val languageCode = intent.getStringExtra("language_code")
                val countryCode = intent.getStringExtra("country_code")
                if (source == "Translate From") {
                    this.srcLangName = languageName
                    this.srcLangCode = languageCode
                    this.srcCountryCode = countryCode
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("src_country_code", this.srcCountryCode)
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("src_lang_name", this.srcLangName)
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("src_lang_code", this.srcLangCode)
                    val textView = findViewById<TextView>(R.id.tv_src_Lang_input)
                    textView.text = this.srcLangName
                    // The mic view is refreshed only when the field is empty. With text present
                    // the same view starts a translation, so its visibility is left as is.
                    if (findViewById<NestedEditText>(R.id.et_input).text.toString().trim().isEmpty()) {
                        refreshMicVisibility()
                    }
                } else {
                    this.tarLangName = languageName
                    this.tarLangCode = languageCode
                    this.tarCountryCode = countryCode
                    val textView = findViewById<TextView>(R.id.tv_tar_lang_input)
                    textView.text = this.tarLangName
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_country_code", this.tarCountryCode)
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_lang_name", this.tarLangName)
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_lang_code", this.tarLangCode)
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("clip_board_tar_lang", languageName)
                    PreferenceHelper.getInstance(this@UserInputActivity).putString("clip_board_tar_code", languageCode)
                    // Changing the target retranslates any text already in the field at once;
                    // changing the source does not.
                    if (findViewById<NestedEditText>(R.id.et_input).text.toString().trim().isNotEmpty()) {
                        if (remoteConfigValue) {
                            translateWithRetrofit(findViewById<NestedEditText>(R.id.et_input).text.toString().trim())
                        } else {
                            translateWithAsyncTask(findViewById<NestedEditText>(R.id.et_input).text.toString().trim())
                        }
                    }
                }
            }
        } else if (requestCode == 100) {
            // Request 100 is speech recognition. Only the top recognition candidate is used.
            if (resultCode == RESULT_OK && intent != null) {
                val stringArrayListExtra: ArrayList<String>? =
                    intent.getStringArrayListExtra("android.speech.extra.RESULTS")
                if (stringArrayListExtra != null) {
                    // The recognised words reach the field through setInputText, which attaches
                    // the watcher before setting the text.
                    val inputWord = stringArrayListExtra[0]
                    this.getAudioResultActivity = true
                    findViewById<RipplePulseLayout>(R.id.ripple_mic).startRippleAnimation()
                    if (this.inputword.isNullOrEmpty()) {
                        setInputText(inputWord)
                    } else {
                        setInputText(inputword + " " + inputWord)
                    }
                    // Posted so the scroll runs after the field has laid out its new text.
                    findViewById<NestedEditText>(R.id.et_input).post(ScrollToInputEnd(this))
                }
            }
        } else if (!translationClient!!.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * With a result on screen, the first back press clears the input and hides the panel; the next
     * one leaves the activity.
     */
    override fun onBackPressed() {
        if (dataShowAvailable) {
            clearInput()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dispatches by view id through a nested chain. iv_clear_input clears; view_input_mic
     * translates or starts dictation; layout_tar_lang and layout_src_lang open a picker.
     * iv_toolbar_icon hides the keyboard and goes back, and iv_switch_lang_input swaps the
     * languages. Any other id does nothing.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        if (id != null) {
            if (id != R.id.iv_clear_input) {
                if (id != R.id.view_input_mic) {
                    if (id != R.id.layout_tar_lang) {
                        if (id != R.id.layout_src_lang) {
                            if (id != R.id.iv_toolbar_icon) {
                                if (id == R.id.iv_switch_lang_input) {
                                    // The animation sets an absolute rotation, so presses
                                    // alternate the icon between 180 and -180 degrees, a full turn
                                    // each time after the first.
                                    if (this.isLangSwapped) {
                                        this.isLangSwapped = false
                                        findViewById<ImageView>(R.id.iv_switch_lang_input).animate()
                                            .rotation(-180.0f).start()
                                    } else {
                                        this.isLangSwapped = true
                                        findViewById<ImageView>(R.id.iv_switch_lang_input).animate()
                                            .rotation(180.0f).start()
                                    }
                                    // Swaps all three source and target pairs, persists them and
                                    // relabels both sides. Text in the field is not retranslated.
                                    // The mic view is refreshed only with an empty field, since
                                    // the source language has just changed.
                                    val oldSrcLangName = this.srcLangName
                                    val oldTarLangName = this.tarLangName
                                    val oldSrcLangCode = this.srcLangCode
                                    val oldTarLangCode = this.tarLangCode
                                    val oldSrcCountryCode = this.srcCountryCode
                                    val oldTarCountryCode = this.tarCountryCode
                                    this.srcLangName = oldTarLangName
                                    this.tarLangName = oldSrcLangName
                                    this.srcLangCode = oldTarLangCode
                                    this.tarLangCode = oldSrcLangCode
                                    this.srcCountryCode = oldTarCountryCode
                                    this.tarCountryCode = oldSrcCountryCode
                                    PreferenceHelper.getInstance(this@UserInputActivity).putString("src_lang_code", this.srcLangCode)
                                    PreferenceHelper.getInstance(this@UserInputActivity).putString("src_lang_name", this.srcLangName)
                                    PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_lang_name", this.tarLangName)
                                    PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_lang_code", this.tarLangCode)
                                    PreferenceHelper.getInstance(this@UserInputActivity).putString("src_country_code", this.srcCountryCode)
                                    PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_country_code", this.tarCountryCode)
                                    findViewById<TextView>(R.id.tv_src_Lang_input).text = this.srcLangName
                                    findViewById<TextView>(R.id.tv_tar_lang_input).text = this.tarLangName
                                    if (findViewById<NestedEditText>(R.id.et_input).text.toString()
                                            .trim().isEmpty()
                                    ) {
                                        refreshMicVisibility()
                                    }
                                }
                            } else {
                                // With nothing focused, a new unattached View supplies the window
                                // token. onBackPressed then makes its own check, so with a result
                                // shown this icon clears the input rather than leaving.
                                val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
                                if (systemService != null) {
                                    val inputMethodManager = systemService as InputMethodManager
                                    var currentFocus = getCurrentFocus()
                                    if (currentFocus == null) {
                                        currentFocus = View(this)
                                    }
                                    inputMethodManager.hideSoftInputFromWindow(
                                        currentFocus.getWindowToken(),
                                        0
                                    )
                                    onBackPressed()
                                } else {
                                    throw NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                                }
                            }
                        } else if (this.openLanguageActivity) {
                            this.openLanguageActivity = false
                            LanguageUtils.openLanguagePicker(this, "Translate From")
                        }
                    } else if (this.openLanguageActivity) {
                        this.openLanguageActivity = false
                        LanguageUtils.openLanguagePicker(this, "Translate To")
                    }
                } else if (findViewById<NestedEditText>(R.id.et_input).text!!.toString()
                        .trim()
                        .isNotEmpty()
                ) {
                    // With text present, the mic view acts as the translate button.
                    hideKeyboard()
                    // Set by a speech result or by typing (SearchTextWatcher).
                    if (this.getAudioResultActivity) {
                        val input = findViewById<NestedEditText>(R.id.et_input).text.toString().trim()
                        if (input != "" && input.trim().isNotEmpty()) {
                            if (this.historyList.isNotEmpty()) {
                                // A history entry with the same key shows its stored translation
                                // at once, with no ad and no network request. A miss counts toward
                                // the interstitial and then translates.
                                val key = input + srcLangName + tarLangName
                                val ind = this.historyList.indexOfFirst { item ->
                                    item.searchKey == key
                                }
                                if (ind == -1) {
                                    showAdIfNeeded()
                                    translateInput()

                                } else {
                                    val translatedWord = historyList[ind].translatedWord
                                    val inputText: String = findViewById<NestedEditText>(R.id.et_input).text?.trim().toString()

                                    // Rebuilt from the trimmed field text, matching the lookup key
                                    // above.
                                    searchKey = inputText + this.srcLangName + this.tarLangName
                                    showDetailView(
                                        translatedWord,
                                        tarLangName.toString(),
                                        searchKey!!
                                    )

                                }

                            } else {
                                showAdIfNeeded()
                                translateInput()


                            }
                        } else {
                            LanguageUtils.showToast(
                                this@UserInputActivity,
                                resources.getString(R.string.enter_any_word)
                            )
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!LanguageUtils.isPermissionGranted(
                            this,
                            "android.permission.RECORD_AUDIO"
                        )
                    ) {
                        this.permissionDialog.show()
                    } else {
                        startSpeechInput()
                    }
                } else {
                    startSpeechInput()
                }
            } else {
                clearInput()
            }
        }
    }

    var isLangSwapped = false

    /**
     * Resets inputword so later dictation no longer joins the intent text. setText("") reaches the
     * search watcher as a normal edit, and the panel is hidden only when one is showing.
     */
    fun clearInput() {
        this.inputword = ""
        findViewById<NestedEditText>(R.id.et_input).setText("")
        findViewById<RipplePulseLayout>(R.id.ripple_mic).stopRippleAnimation()
        if (this.dataShowAvailable) {
            this.dataShowAvailable = false
            val group = findViewById<ConstraintLayout>(R.id.detail_view)
            group.visibility = View.GONE
        }
    }

    fun hideKeyboard() {
        // requireNonNull throws if no input method service is returned.
        val systemService: Any = Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE))
        val inputMethodManager = systemService as InputMethodManager
        val nestedEditText = findViewById<NestedEditText>(R.id.et_input)
        inputMethodManager.hideSoftInputFromWindow(nestedEditText.applicationWindowToken, 0)
        // Keeps the keyboard from reopening when focus comes back.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        findViewById<NestedEditText>(R.id.et_input).clearFocus()
    }

    /**
     * Maps srcLangCode to the locale tag the recognizer expects, such as "zh" to "cmn-Hans-CN" or
     * "tl" to "fil-PH". A code with no entry, or a null code, gives null, and the mic view is
     * hidden instead of starting recognition.
     */
    fun startSpeechInput() {
        hideKeyboard()
        val sttLanguage=when(this.srcLangCode){
            "en" -> "en-US"
            "ar" -> "ar-SA"
            "az" -> "az-AZ"
            "de" -> "de-DE"
            "fr" -> "fr-FR"
            "zh" -> "cmn-Hans-CN"
            "pt" -> "pt-PT"
            "hi" -> "hi-IN"
            "es" -> "es-ES"
            "ru" -> "ru-RU"
            "ja" -> "ja-JP"
            "tr" -> "tr-TR"
            "ko"->"ko-KR"
            "it"->"it-IT"
            "af"->"af-ZA"
            "am"->"am-ET"
            "bg"->"bg-BG"
            "bn"->"bn-BD"
            "ca"->"ca-ES"
            "cs"->"cs-CZ"
            "da"->"da-DK"
            "el"->"el-GR"
            "et"->"et-EE"
            "eu"->"eu-ES"
            "fa"->"fa-IR"
            "fi"->"fi-FI"
            "gl"->"gl-ES"
            "gu"->"gu-IN"
            "he"->"he-IL"
            "hr"->"hr-HR"
            "hu"->"hu-HU"
            "hy"->"hy-AM"
            "id"->"id-ID"
            "is"->"is-IS"
            "jw"->"jw-ID"
            "ka"->"ka-GE"
            "km"->"km-KH"
            "kn"->"kn-IN"
            "lo"->"lo-LA"
            "lt"->"lt-LT"
            "lv"->"lv-LV"
            "ml"->"ml-IN"
            "mr"->"mr-IN"
            "ms"->"ms-MY"
            "my"->"my-MM"
            "nb"->"nb-NO"
            "ne"->"ne-NP"
            "nl"->"nl-NL"
            "pl"->"pl-PL"
            "ro"->"ro-RO"
            "sk"->"sk-SK"
            "sl"->"sl-SI"
            "sr"->"sr-RS"
            "su"->"su-ID"
            "sv"->"sv-SE"
            "sw"->"sw-TZ"
            "ta"->"ta-IN"
            "te"->"te-IN"
            "th"->"th-TH"
            "tl"->"fil-PH"
            "uk"->"uk-UA"
            "ur"->"ur-PK"
            "uz"->"uz-UZ"
            "vi"->"vi-VN"
            "zu"->"zu-ZA"
            else -> { null }
        }

        if (sttLanguage != null) {
            startGoogleSpeechRecognition(sttLanguage)
        } else {
            findViewById<RelativeLayout>(R.id.view_input_mic).visibility = View.GONE
        }
    }

    /**
     * Hides the previous result and stops any speech before starting a new translation.
     * AppUtils.isNetworkAvailable decides whether a request is made at all.
     */
    fun translateInput() {
        findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.detail_view).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setImageResource(R.drawable.ic_speaker)
        isSpeaking = false
        val tTS = textToSpeech
        if (tTS != null && tTS.isSpeaking) {
            textToSpeech?.stop()
        }
        // Both network paths return here. Only when offline does control fall through to hide the
        // overlay and show the check_internet toast.
        if (AppUtils.isNetworkAvailable(this)) {
            if (remoteConfigValue) {
                translateWithRetrofit(findViewById<NestedEditText>(R.id.et_input).text.toString()
                    .trim())
                return
            } else {
                translateWithAsyncTask(findViewById<NestedEditText>(R.id.et_input).text.toString()
                    .trim())
                return
            }
        }
        findViewById<RelativeLayout>(R.id.progress_layout_input).visibility = View.GONE
        LanguageUtils.showToast(
            this@UserInputActivity,
            resources.getString(R.string.check_internet)
        )
    }

    /**
     * Loads the bookmark state for key and tints the star. It then finds the target language by
     * display name in LanguageUtils.getLanguages() and takes its langMean and langCode. The code
     * goes into speechLangCode for SpeakerClickListener and decides whether the speaker is tinted
     * as usable. database must be set, because the DAO result is unwrapped with !!.
     */
    fun showDetailView(translatedWord: String, targetLangName: String, key: String) {

        val database = this.database
        isBookmarked = (database?.historyDao()?.isBookmarked(key))!!
        if (isBookmarked) {
            findViewById<ImageView>(R.id.iv_bookmark_star_detail).setColorFilter(ContextCompat.getColor(this, R.color.bookmark_on), PorterDuff.Mode.MULTIPLY)
        }
        else {
            findViewById<ImageView>(R.id.iv_bookmark_star_detail).setColorFilter(ContextCompat.getColor(this, R.color.icon_off), PorterDuff.Mode.MULTIPLY)
        }

        val arrayList = LanguageUtils.getLanguages()
        val listOf = mutableListOf<String?>()
        for (item in arrayList) {
            listOf.add(item.langName)
        }
        // The match is by exact name, so targetLangName has to be one of the langName values in
        // that list.
        val indexOf = listOf.indexOf(targetLangName)
        val langMean = arrayList[indexOf].langMean
        val langCode = arrayList[indexOf].langCode
        this.speechLangCode = langCode
        if (LanguageUtils.isTtsAvailable(langCode!!)) {
            findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setColorFilter(ContextCompat.getColor(this, R.color.icon_on), PorterDuff.Mode.MULTIPLY)
        } else {
            findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setColorFilter(ContextCompat.getColor(this, R.color.icon_off), PorterDuff.Mode.MULTIPLY)
        }
        val group = findViewById<ConstraintLayout>(R.id.detail_view)
        group.visibility = View.VISIBLE
        // The header is the target name followed by its langMean in brackets.
        findViewById<TextView>(R.id.tv_detail_target_lang).text = "$targetLangName ($langMean)"
        findViewById<TextView>(R.id.tv_translated_word_detail).text = translatedWord
        // From here on, back press and the toolbar icon clear the input instead of leaving.
        dataShowAvailable = true
        // Each call installs fresh listeners for the three result buttons (0 bookmark, 1 speak, 2
        // copy), replacing the previous ones.
        findViewById<ImageView>(R.id.iv_bookmark_star_detail).setOnClickListener(SpeakerClickListener(0,this))
        findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setOnClickListener(SpeakerClickListener(1, this))
        findViewById<ImageView>(R.id.iv_copy_word_detail).setOnClickListener(SpeakerClickListener(2,this))
    }






    /**
     * Adds the SearchTextWatcher, once only, since onResume adds it too, then sets the text.
     */
    fun setInputText(text: String) {
        findViewById<NestedEditText>(R.id.et_input).removeTextChangedListener(searchTextWatcher)
        findViewById<NestedEditText>(R.id.et_input).addTextChangedListener(searchTextWatcher)

        // The watcher is attached before setText, so setting the text counts as an edit.
        findViewById<NestedEditText>(R.id.et_input).setText(text)
    }

    fun refreshMicVisibility() {
        // Shows the mic only when the source language supports speech input. A null code is
        // checked as the text "null".
        if (LanguageUtils.isSttAvailable(this.srcLangCode.toString())) {
            findViewById<RelativeLayout>(R.id.view_input_mic).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.view_input_mic).visibility = View.GONE
        }
    }

    /**
     * Premium step: for non-premium users each translation advances countClcik, and at 5 or more
     * it resets to 1 and the premium dialog shows. Starting from 1, the fifth translation shows
     * it. Errors are printed and ignored, and a finishing activity skips the whole step.
     */
    fun showPremiumPromptIfNeeded() {
        if (!this.isFinishing) {
            try {
                val isPremium = PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)

                if (!isPremium) {
                    if (this.countClcik >= 5) {
                        this.countClcik = 1
                        PreferenceHelper.getInstance(this).putInt("all_actions_search", this.countClcik)

                        this.dialogPremium?.show()
                    } else {
                        this.countClcik++
                        PreferenceHelper.getInstance(this).putInt("all_actions_search", this.countClcik)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Which network's interstitial showAdIfNeeded tries on its next attempt, flipped as attempts
     * succeed.
     */
    var usingFacebookAd = false



    /**
     * For non-premium users, counts searches and tries one interstitial once mainSearchCount
     * reaches searchCountLimit. With a limit of 3 and a count of 1, the next two searches raise it
     * to 2 and 3, and the third sees 3 and tries an ad. The counter resets to 1 only when an ad is
     * shown or a Facebook ad is already loaded. Otherwise it stays at the limit, and the next
     * search tries again.
     */
    fun showAdIfNeeded() {
        val isPremium = PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)

        if (!isPremium) {
            if (this.mainSearchCount >= this.searchCountLimit) {
                // Facebook turn: a loaded facebookAdsSearch2 counts as done; otherwise
                // adMobSearch2 is tried. The turn passes back to the other side only when one of
                // them counted.
                if (this.usingFacebookAd) {
                    if (!this.facebookAdsSearch2.isLoaded()) {
                        if (this.adMobSearch2.tryShowInterstitial()) {
                            this.usingFacebookAd = false
                            this.mainSearchCount = 1
                            PreferenceHelper.getInstance(this)
                                .putInt("search_count_ad", this.mainSearchCount)

                        }
                    } else {
                        this.usingFacebookAd = false
                        this.mainSearchCount = 1
                        PreferenceHelper.getInstance(this)
                            .putInt("search_count_ad", this.mainSearchCount)


                    }
                } else if (this.adMobFirst) {
                    if (!this.adMobSearch.tryShowInterstitial()) {
                        this.usingFacebookAd = true
                        if (this.facebookAdsSearch.isLoaded()) {
                            this.mainSearchCount = 1
                            PreferenceHelper.getInstance(this).putInt("search_count_ad", this.mainSearchCount)
                        }
                    } else {
                        this.usingFacebookAd = true
                        this.mainSearchCount = 1
                        PreferenceHelper.getInstance(this).putInt("search_count_ad", this.mainSearchCount)

                    }
                } else if (!this.facebookAdsSearch.isLoaded()) {
                    if (this.adMobSearch.tryShowInterstitial()) {
                        this.usingFacebookAd = true
                        this.mainSearchCount = 1
                        PreferenceHelper.getInstance(this).putInt("search_count_ad", this.mainSearchCount)
                    }
                } else {
                    this.usingFacebookAd = true
                    this.mainSearchCount = 1
                    PreferenceHelper.getInstance(this).putInt("search_count_ad", this.mainSearchCount)
                }
            } else {
                this.mainSearchCount++
                PreferenceHelper.getInstance(this).putInt("search_count_ad", this.mainSearchCount)

            }
        }
    }

    /**
     * Starts the system recognizer only when the Google app package is present and enabled; a
     * missing package counts as not available. The result comes back to onActivityResult under
     * request code 100. Otherwise langSupportDialog is shown.
     */
    fun startGoogleSpeechRecognition(languageCode: String) {
        val packageManager = this.packageManager
        // Voice input needs the Google app installed and enabled
        val isGSAVisible = try {
            packageManager.getPackageInfo(GSA_PACKAGE, PackageManager.GET_ACTIVITIES)
            val applicationInfo = packageManager.getApplicationInfo(GSA_PACKAGE, 0)
            applicationInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }

        if (isGSAVisible) {
            val intent = Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                putExtra("android.speech.extra.LANGUAGE", languageCode)
                putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                putExtra("android.speech.extra.LANGUAGE_PREFERENCE", languageCode)
                putExtra("android.speech.extra.SUPPORTED_LANGUAGES", languageCode)
                putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", false)
                putExtra("calling_package", packageName)
                putExtra(RecognizerIntent.EXTRA_RESULTS, languageCode)
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            }

            // A failed launch shows stt_error_device. The analytics event below is logged whether
            // or not the launch succeeded.
            try {
                startActivityForResult(intent, 100)
            } catch (e: Exception) {
                e.printStackTrace()
                LanguageUtils.showToast(
                    this,
                    resources.getString(R.string.stt_error_device)
                )
            }
            FirebaseAnalytics.getInstance(this)
                .logEvent(
                    "speech_recognition_engine_google",
                    Bundle()
                )
        } else {

            this.langSupportDialog.show()
            FirebaseAnalytics.getInstance(this)
                .logEvent("speech_recognition_engine_failed", Bundle())
        }
    }


    /**
     * Opens CameraTranslation only on devices that report some camera; others get the
     * cam_not_supported toast.
     */
    fun openCamera() {
        when {
            this.packageManager.hasSystemFeature("android.hardware.camera.any") -> {
                startActivity(Intent(this, CameraTranslation::class.java))
            }
            else -> {
                LanguageUtils.showToast(
                    this@UserInputActivity, resources.getString(
                        R.string.cam_not_supported
                    )
                )
            }
        }
    }

    /**
     * Opens a mailto chooser prefilled with the address and subject from resources. Both caught
     * failure types show the same feedback_error alert.
     */
    override fun sendFeedbackEmail() {
        val strArr = arrayOf(resources.getString(R.string.email_address))
        val subject = resources.getString(R.string.email_subject)
        val intent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:"))
        intent.putExtra("android.intent.extra.EMAIL", strArr)
        intent.putExtra("android.intent.extra.SUBJECT", subject)
        intent.putExtra("android.intent.extra.TEXT", "")
        val createChooser = Intent.createChooser(intent, resources.getString(R.string.send_email))
        try {
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(createChooser)
        } catch (e_1: ActivityNotFoundException) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.app_name)
            builder.setMessage(resources.getString(R.string.feedback_error))
            builder.setPositiveButton("OK", null)
            builder.show()
        } catch (e_2: AndroidRuntimeException) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.app_name)
            builder.setMessage(resources.getString(R.string.feedback_error))
            builder.setPositiveButton("OK", null)
            builder.show()
        }
    }

    /**
     * Setup order matters. The language and ad helpers run before super.onCreate, the layout is
     * set before any findViewById, and the counters and remote config values are read before
     * anything uses them.
     */
    override fun onCreate(bundle: Bundle?) {
        LanguageManager.onResume(this)
        Language.showAds(this)
        super.onCreate(bundle)
        setContentView(R.layout.activity_user_input)
        Language.showNativeID(this, "ad_layout_input")
        this.database = AppDataBase.getInstance(this)
        this.mainSearchCount = PreferenceHelper.getInstance(this).prefs.getInt("search_count_ad", 0)
        this.rattingDialogCount = PreferenceHelper.getInstance(this)
            .prefs.getInt("rating_dialog_count", 1)
        this.countClcik =
            PreferenceHelper.getInstance(this).prefs.getInt("all_actions_search", 1)
        remoteConfigValue = FeatureConfig.getInstance(this).remoteConfig.getBoolean("is_from_api")
        this.searchCountLimit =
            FeatureConfig.getInstance(this).remoteConfig.getLong("search_count_ad").toInt()
        this.adMobFirst =
            FeatureConfig.getInstance(this).remoteConfig.getBoolean("is_google_inter_show_first")
        this.clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
        this.clipboardManager = this.clipboard as ClipboardManager
        // Non-premium users get a plain instance of all four ad objects first. adMobFirst then
        // decides whether adMobSearch or facebookAdsSearch is replaced by one with an interstitial
        // listener, and facebookAdsSearch2 always gets one. The native ad goes into
        // ad_container_input through adMobSearch.
        if (!PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium",false)) {
            this.adMobSearch = AdManager(this)
            this.adMobSearch2 = AdManager(this)
            this.facebookAdsSearch2 = FacebookAdsUtils(this)
            this.facebookAdsSearch = FacebookAdsUtils(this)

            if (this.adMobFirst) {
                this.adMobSearch = AdManager(
                    this,
                    InterstitialAdListener2(this),
                    AdType.INTER_AM
                )
            } else {
                this.facebookAdsSearch = FacebookAdsUtils(
                    this,
                    FacebookAdListener(this),
                    AdType.INTER_FB
                )
            }
            this.facebookAdsSearch2 = FacebookAdsUtils(
                this,
                FacebookAdListener(this),
                AdType.INTER_FB
            )
            this.adMobSearch.loadOcrNativeAd(findViewById<FrameLayout>(R.id.ad_container_input), R.layout.native_ad, AdPlacement.NATIVE_INPUT)
            this.adMobSearch.listener=NativeAdListener(findViewById(R.id.ad_container_input))
        }
        // LoadAdsRunnable runs half a second later on the main thread's looper.
        Handler().postDelayed(LoadAdsRunnable(this), 500)
        FirebaseAnalytics.getInstance(this).logEvent("activity_input", Bundle())
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Premium users don't see the toolbar ripple. Others see it pulsing, and tapping it goes
        // to MicRippleClickListener.
        if (PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium",false)) {
            findViewById<RipplePulseLayout>(
                R.id.toolbar_ripple
            ).visibility = View.GONE
        } else {
            findViewById<RipplePulseLayout>(
                R.id.toolbar_ripple
            ).visibility = View.VISIBLE
            findViewById<RipplePulseLayout>(
                R.id.toolbar_ripple
            ).startRippleAnimation()
        }

        // Each language field falls back to a default when its preference is empty, and the
        // default is written back. The source defaults are English, en and US; the target defaults
        // are French, fr and FR.
        this.srcLangName =
            PreferenceHelper.getInstance(this).prefs.getString("src_lang_name","")
        if (this.srcLangName.isNullOrEmpty()) {
            this.srcLangName = "English"
            PreferenceHelper.getInstance(this@UserInputActivity).putString("src_lang_name",this.srcLangName )
        }
        findViewById<TextView>(R.id.tv_src_Lang_input).text = this.srcLangName
        this.srcLangCode =
            PreferenceHelper.getInstance(this).prefs.getString("src_lang_code","")
        if (this.srcLangCode.isNullOrEmpty()) {
            this.srcLangCode = "en"
            PreferenceHelper.getInstance(this@UserInputActivity).putString("src_lang_code",this.srcLangCode )
        }
        this.srcCountryCode =
            PreferenceHelper.getInstance(this).prefs.getString("src_country_code","")
        if (this.srcCountryCode.isNullOrEmpty()) {
            this.srcCountryCode = "US"
            PreferenceHelper.getInstance(this@UserInputActivity).putString("src_country_code",this.srcCountryCode )
        }
        this.tarLangName =
            PreferenceHelper.getInstance(this).prefs.getString("tar_lang_name","")
        if (this.tarLangName.isNullOrEmpty()) {
            this.tarLangName = "French"
            PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_lang_name",this.tarLangName )
        }
        findViewById<TextView>(R.id.tv_tar_lang_input).text = this.tarLangName
        this.tarLangCode =
            PreferenceHelper.getInstance(this).prefs.getString("tar_lang_code","")
        if (this.tarLangCode.isNullOrEmpty()) {
            this.tarLangCode = "fr"
            PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_lang_code",this.tarLangCode )
        }
        this.tarCountryCode =
            PreferenceHelper.getInstance(this).prefs.getString("tar_country_code","")
        if (this.tarCountryCode.isNullOrEmpty()) {
            this.tarCountryCode = "FR"
            PreferenceHelper.getInstance(this@UserInputActivity).putString("tar_country_code",this.tarCountryCode )
        }

        findViewById<ImageView>(R.id.iv_clear_input).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.view_input_mic).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_tar_lang).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_src_lang).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_toolbar_icon).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_switch_lang_input).setOnClickListener(this)

        // Purchase events go to PurchaseCallback2.
        this.translationClient =
            BillingProcessor(
                this,
                "YOUR_LICENSE_KEY",
                "YOUR_MERCHANT_ID",
                PurchaseCallback2(
                    this
                )
            )
        // The client is connected here. onDestroy releases it with release(), and onActivityResult
        // forwards results to it.
        this.translationClient!!.initialize()

        // Microphone permission dialog
        this.permissionDialog = LanguageUtils.createAudioPermissionDialog(this)
        // The allow and later buttons share one listener class, told apart by 0 and 1. The key
        // listener is shared with the other dialogs.
        val btnInstallDialog=this.permissionDialog.findViewById<Button>(R.id.btn_allow)
        val btnCancelDialog=  this.permissionDialog.findViewById<Button>(R.id.btn_later)
        btnInstallDialog.setOnClickListener(
            UserInputAudioPermissionClickListener(0, this)
        )

        btnCancelDialog.setOnClickListener(
            UserInputAudioPermissionClickListener(1, this)
        )
        this.permissionDialog.setOnKeyListener(
            PermissionDialogKeyListener
        )
        // Speech language support dialog
        this.langSupportDialog = LanguageUtils.createLangSupportDialog(this)
        this.langSupportDialog.findViewById<Button>(R.id.btn_install).setOnClickListener(
            InstallClickListener(this, this)
        )
        this.langSupportDialog.findViewById<Button>(R.id.btn_cancel).setOnClickListener(
            CancelClickListener(this)
        )
        this.langSupportDialog.setOnKeyListener(PermissionDialogKeyListener)

        // A "mic" type starts dictation straight away and keeps inputword, so the result is joined
        // to it. Any other type shows inputword in the field, focuses it, and posts
        // ShowKeyboardRunnable to open the keyboard after layout.
        val intent=intent
        val extras: Bundle? = intent.extras
        this.type = extras?.getString("type")
        if (this.type == "mic") {
            this.inputword = extras?.getString("inputword")
            hideKeyboard()
            val bundleAnalytics = Bundle()
            FirebaseAnalytics.getInstance(this).logEvent("input_type_mic", bundleAnalytics)
            startSpeechInput()
        } else {
            this.inputword = extras?.getString("inputword")
            val bundleAnalytics = Bundle()
            FirebaseAnalytics.getInstance(this).logEvent("input_type_key_board", bundleAnalytics)
            refreshMicVisibility()
            if (this.inputword != null) {
                setInputText(this.inputword!!)
            }
            findViewById<NestedEditText>(R.id.et_input).isActivated = true
            findViewById<NestedEditText>(R.id.et_input).isPressed = true
            findViewById<NestedEditText>(R.id.et_input).isCursorVisible =
                true
            findViewById<NestedEditText>(R.id.et_input).requestFocus()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                findViewById<NestedEditText>(R.id.et_input).setFocusable(View.FOCUSABLE)
            }
            findViewById<NestedEditText>(R.id.et_input).post(ShowKeyboardRunnable(this))
        }

        findViewById<RipplePulseLayout>(R.id.toolbar_ripple).setOnClickListener(
            MicRippleClickListener(
                this
            )
        )
        this.cameraPermissionDialog = LanguageUtils.createCameraPermissionDialog(this)
        this.cameraPermissionDialog.findViewById<Button>(R.id.btn_allow)
            .setOnClickListener(
                CameraPermissionClickListener(
                    0,
                    this
                )
            )

        this.cameraPermissionDialog.findViewById<Button>(R.id.btn_later)
            .setOnClickListener(
                CameraPermissionClickListener(
                    1,
                    this
                )
            )
        this.cameraPermissionDialog.setOnKeyListener(
            PermissionDialogKeyListener
        )
        val premiumDialog = LanguageUtils.createPremiumDialog(this)
        this.dialogPremium = premiumDialog
        premiumDialog.findViewById<ImageView>(R.id.iv_cancel_dialog)
            ?.setOnClickListener(UserInputRemoveAdsClickListener(0, this))
        this.dialogPremium?.findViewById<Button>(R.id.btn_remove)
            ?.setOnClickListener(UserInputRemoveAdsClickListener(1, this))

        // From Android M the CAMERA permission is checked, and its dialog appears when it is
        // missing. Below M, or once granted, the camera opens directly.
        findViewById<RelativeLayout>(R.id.cam_input_layout_detail)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val activity = this@UserInputActivity
                            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                getCameraPermissionDialog(this@UserInputActivity).show()
                            } else {
                                this@UserInputActivity.openCamera()
                            }
                        } else {
                            this@UserInputActivity.openCamera()
                        }
                    }
                }
            )
    }


    /**
     * Stops what this screen holds: the engine only while it is speaking, the stored translation
     * task, and the billing client set up in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        val tTS = this.textToSpeech
        if (tTS != null && tTS.isSpeaking) {
            this.textToSpeech?.shutdown()
        }
        this.mTranslateTask?.cancel(true)
        this.translationClient?.release()
    }

    override fun onInit(i: Int) {
        // Setup only runs when the engine initialised.
        if (i == TextToSpeech.SUCCESS) {
            // Speech runs at 0.7 times the normal rate, at normal pitch.
            this.textToSpeech?.setSpeechRate(0.7f)
            this.textToSpeech?.setPitch(1.0f)
            this.textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                // Progress callbacks come from the engine, so state and icon updates go through
                // runOnUiThread.
                override fun onDone(utteranceId: String) {
                    this@UserInputActivity.runOnUiThread {
                        this@UserInputActivity.isSpeaking = false
                        this@UserInputActivity.findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setImageResource(R.drawable.ic_speaker)
                    }
                }
                // Both error overloads show the same speech_not_available toast.
                override fun onError(utteranceId: String) {
                    LanguageUtils.showToast(
                        this@UserInputActivity,
                        this@UserInputActivity.resources.getString(R.string.speech_not_available)
                    )
                }
                override fun onStart(utteranceId: String) {
                    this@UserInputActivity.runOnUiThread {
                        this@UserInputActivity.isSpeaking = true
                        this@UserInputActivity.findViewById<ImageView>(R.id.iv_speak_translated_word_detail).setImageResource(R.drawable.ic_speaking)
                    }
                }
                override fun onError(utteranceId: String?, errorCode: Int) {
                    super.onError(utteranceId, errorCode)
                    LanguageUtils.showToast(
                        this@UserInputActivity,
                        this@UserInputActivity.resources.getString(R.string.speech_not_available)
                    )
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        LanguageManager.onPause(this)
        // The speaker icon and flag are reset first, whatever state the engine is in.
        findViewById<ImageView>(R.id.iv_speak_translated_word_detail)
            .setImageResource(R.drawable.ic_speaker)
        isSpeaking = false
        val textToSpeech: TextToSpeech? = this.textToSpeech
        if (textToSpeech != null) {
            // TTS is shut down here only while speaking. onResume shuts down the old engine and
            // creates a new one either way.
            if (textToSpeech.isSpeaking) {
                this.textToSpeech?.shutdown()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The one watcher is added again on every resume, as in setInputText, so it never piles up.
        findViewById<NestedEditText>(R.id.et_input).removeTextChangedListener(searchTextWatcher)
        findViewById<NestedEditText>(R.id.et_input).addTextChangedListener(searchTextWatcher)

        // Re-enables the language pickers after returning from one.
        this.openLanguageActivity = true
        // A new engine on the Google TTS package replaces the old one on every resume, and onInit
        // configures it.
        textToSpeech?.shutdown()
        // The activity is the init listener, so onInit configures this engine once it is ready.
        textToSpeech = TextToSpeech(this, this, "com.google.android.tts")
    }

    /**
     * Opens this app's own Play Store listing by its package name.
     */
    override fun onPlayStoreRequested() {
        val packageName: String = this@UserInputActivity.applicationContext.packageName
        startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }

    companion object {
        /**
         * startGoogleSpeechRecognition checks this package before launching voice input.
         */
        const val GSA_PACKAGE = "com.google.android.googlequicksearchbox"

        @JvmStatic
        fun getCameraPermissionDialog(activity: UserInputActivity): Dialog {
            return activity.cameraPermissionDialog
        }
    }

}
