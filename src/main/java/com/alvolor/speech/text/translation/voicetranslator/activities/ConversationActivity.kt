/*
 * Runs a two-sided spoken conversation translator: each side has a language and a mic button, and
 * a tap launches the system speech recognizer for that side's language. The recognized text goes
 * to either a remote translate call or a TranslateTask, chosen by remote config, and the
 * translation is aimed at the other side. Results are stored as ConversationModel rows that the
 * list shows and can read aloud through TextToSpeech. translateSide records which mic started the
 * current round, or that back was pressed, so ad-close callbacks know whether to finish.
 * isSpeaking, isRecognizing and selectedPosition tie the speech callbacks, the mic buttons and one
 * list row together. The six src_/tar_ preference values hold the language pair and are read in
 * onCreate and rewritten by swapping and by the picker result; premium status and preference
 * counters decide when interstitials and the upgrade dialog appear.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import app.ads.AdPlacement
import app.ads.AdType
import app.ads.FacebookAdsUtils
import app.ads.AdLoadListener
import app.ads.StringResources
import app.ui.ids.adapters.ConversationAdapter
import app.ui.ids.adlist.BillingHandler
import app.conversation.adlist.ConversationListUpdater
import app.conversation.adlist.InstallClickListener
import app.conversation.adlist.PermissionDialogKeyListener
import app.ui.ids.adlist.LangSupportCancelListener
import app.ui.ids.adlist.NativeAdCallback
import app.ui.ids.adlist.TranslateApiCallback
import app.ui.ids.adlist.TranslateTaskCallback
import app.ui.ids.listeners.ConversationListener
import app.ui.ids.utils.FeatureConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.ids.utils.LanguageUtils
import app.ui.ids.utils.PreferenceHelper
import app.ui.ids.utils.TranslateTask
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.conversation.Language
import com.alvolor.speech.text.translation.voicetranslator.conversation.LanguageManager
import com.alvolor.speech.text.translation.voicetranslator.database.ConversationDataBase
import com.alvolor.speech.text.translation.voicetranslator.models.ConversationModel
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import com.alvolor.speech.text.translation.voicetranslator.views.RipplePulseLayout
import unnamed.ConversationAudioPermissionClickListener
import unnamed.ConversationRemoveAdsClickListener
import com.anjlab.android.iab.v3.BillingProcessor
import app.ui.ids.utils.AppUtils

/**
 * One instance receives TTS init, row actions from the adapter, view clicks and callbacks from
 * both ad SDK wrappers, so all of these share the fields below.
 */
class ConversationActivity : BaseActivity(), TextToSpeech.OnInitListener,
    ConversationListener, View.OnClickListener, AdManager.InterstitialListener2,
    FacebookAdsUtils.Listener {

    // Views of activity_conversation
    private val tv_left_lang_conversation: TextView get() = findViewById(R.id.tv_left_lang_conversation)
    /**
     * Each view property is a getter, so every read runs findViewById again. They only resolve
     * after setContentView in onCreate.
     */
    private val tv_right_lang_conversation: TextView get() = findViewById(R.id.tv_right_lang_conversation)
    private val iv_switch_lang: ImageView get() = findViewById(R.id.iv_switch_lang)
    private val iv_mic_left_conversation: ImageView get() = findViewById(R.id.iv_mic_left_conversation)
    private val iv_mic_right_conversation: ImageView get() = findViewById(R.id.iv_mic_right_conversation)
    private val recycler_conversation: RecyclerView get() = findViewById(R.id.recycler_conversation)
    val layout_progress: RelativeLayout get() = findViewById(R.id.layout_progress)
    private val ivToolbarIcon: ImageView get() = findViewById(R.id.ivToolbarIcon)
    private val ripple_conversation: RipplePulseLayout get() = findViewById(R.id.ripple_conversation)
    private val admob_layout_native_custom_conversation: FrameLayout get() = findViewById(R.id.admob_layout_native_custom_conversation)

    /**
     * The lateinit fields below are all assigned in onCreate before any callback can read them.
     */
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var adapter: ConversationAdapter
    lateinit var conversationLiveData: LiveData<List<ConversationModel>>
    var historyModels: List<ConversationModel> = ArrayList()
    /**
     * The rows the speech callbacks and language taps index with selectedPosition; each of those
     * reads checks the size first, because the list can shrink while an index is still held.
     */
    var conversationModels: List<ConversationModel> = ArrayList()
    lateinit var database: ConversationDataBase
    /**
     * elapsedRealtime of the last click that isClickAllowed accepted; rejected clicks leave it
     * unchanged.
     */
    var lastClickTime: Long = 0
    /**
     * Set by speakText and cleared by resetSpeakingState or a language-label tap; while true the
     * mic buttons only show a wait toast.
     */
    var isSpeaking = false
    var leftLangName: String? = null
    var leftLangCode: String? = null
    var rightLangName: String? = null
    var rightLangCode: String? = null
    var leftCountryCode: String? = null
    var rightCountryCode: String? = null
    /**
     * Assigned only when a recognizer result arrives, just before translation starts; reading it
     * earlier throws.
     */
    lateinit var inputWord: String
    /**
     * Both are written by saveConversation; lastInputWord takes its word argument, not inputText.
     */
    var lastTranslation: String? = null
    var lastInputWord: String? = null
    /**
     * True from recognizer launch until the result is handled, cancelled or fails; it blocks new
     * mic taps.
     */
    var isRecognizing = false
    /**
     * Holds "Translate From" or "Translate To" while the picker is open, so the picker result
     * knows whether the left or the right side changes.
     */
    var translateDirection: String? = null

    /**
     * Row whose speech is current; its string form is also the TTS utterance id.
     * lastSelectedPosition is always assigned together with it.
     */
    var selectedPosition: Int = 0
    var lastSelectedPosition: Int = 0

    @JvmField
    var billingHelper: BillingProcessor? = null
    @JvmField
    var isBillingReady = false
    /**
     * Created in onCreate only for non-premium users; for premium users it stays null.
     */
    var adMobUtils: AdManager? = null
    var isAdLoaded = false
    var facebookUtils: FacebookAdsUtils? = null
    /**
     * Once true, the next back press goes straight to the default handling instead of trying an
     * interstitial.
     */
    var isExiting = false

    lateinit var currentLocale: Locale
    var translateTask: TranslateTask? = null
    var isFromApi = false

    /**
     * Counter persisted under all_actions_search; countActionForUpgrade shows the upgrade dialog
     * when it reaches 5.
     */
    var actionCount = 0
    @JvmField
    var upgradeDialog: Dialog? = null
    /**
     * LEFT or RIGHT is set by the mic tap and read when the result arrives and when a row is
     * saved; BACK is set by a back press.
     */
    var translateSide = SpeechSide.NONE
    @JvmField
    var micPermissionDialog: Dialog? = null
    lateinit var langSupportDialog: Dialog
    /**
     * searchCount is persisted under search_count; searchLimit comes from remote config in
     * onCreate.
     */
    var searchCount = 0
    var searchLimit = 0
    var isSwitchRotated = false

    /**
     * Set after a row is saved and cleared by resetSpeakingState.
     */
    var needsRefresh = false
    /**
     * Cleared when a language label opens the picker and set again in onResume, so a second tap
     * before returning does nothing.
     */
    var canTapButton = true

    var textToSpeech: TextToSpeech? = null
    var pendingText: String? = null

    /**
     * NONE is the start value, LEFT and RIGHT name the mic side of the current round, BACK marks
     * an exit in progress.
     */
    enum class SpeechSide {
        NONE, RIGHT, LEFT, BACK
    }

    override fun onFbInterstitialAdLoaded() {
        // fb inter ad loaded
    }

    /**
     * Only an ad shown from a back press ends the screen; an ad closed in any other state leaves
     * the user here.
     */
    override fun onFbInterstitialAdClose() {
        when (translateSide) {
            SpeechSide.BACK -> {
                isExiting = true
                finish()
            }

            else -> {}
        }
    }

    override fun onFbInterstitialAdFailed() {
    }

    /**
     * Same rule as the other SDK's close callback: finish only when translateSide is BACK.
     */
    override fun onInterstitialAdClose() {
        when (translateSide) {
            SpeechSide.BACK -> {
                isExiting = true
                finish()
            }

            else -> {}
        }
    }

    override fun onInterstitialAdLoaded() {
        // am inter ad loaded
    }

    /**
     * Creates an interstitial wrapper from the other SDK after this one fails; a non-null
     * facebookUtils is also what lets onBackPressed finish directly.
     */
    override fun onInterstitialAdFailed() {
        facebookUtils = FacebookAdsUtils(this@ConversationActivity, this, AdType.INTER_FB)
    }

    /**
     * Stops any speech when an ad opens so it does not play under the ad, and clears the row's
     * speaking mark.
     */
    override fun onAdOpened() {
        if (isSpeaking) {
            textToSpeech?.stop()
            resetSpeakingState()
        }
    }

    /**
     * Stores one translated turn. Example with left en/US and right fr/FR: translateSide RIGHT
     * gives origin right, input fr and translated en, while LEFT gives the reverse; groupPair is
     * "en-fr" in both cases because it always lists left then right.
     */
    fun saveConversation(inputText: String?, translatedText: String?, word: String?) {
        val model = ConversationModel()
        model.inputWord = inputText
        model.translatedWord = translatedText
        model.speaking = 0
        model.groupPair = leftLangCode + "-" + rightLangCode
        if (translateSide == SpeechSide.RIGHT) {
            model.origin = "right"
            model.inputWordLangName = rightLangName
            model.inputWordLangCode = rightLangCode
            model.inputWordCountryCode = rightCountryCode
            model.translatedWordLangName = leftLangName
            model.translatedWordLangCode = leftLangCode
            model.translatedWordCountryCode = leftCountryCode
        } else {
            model.origin = "left"
            model.inputWordLangName = leftLangName
            model.inputWordLangCode = leftLangCode
            model.inputWordCountryCode = leftCountryCode
            model.translatedWordCountryCode = rightCountryCode
            model.translatedWordLangName = rightLangName
            model.translatedWordLangCode = rightLangCode
        }
        // The row is inserted synchronously from this call.
        database.conversationDao().insert(model)
        lastInputWord = word
        lastTranslation = translatedText
        needsRefresh = true
    }

    /**
     * Counts translations toward an interstitial for non-premium users. Example: ad_time_span 60
     * and the last ad 90 s ago passes the gate; with searchLimit 3 and searchCount 3 the
     * interstitial is tried, and only if it shows is the time stamped and the count reset to 1,
     * otherwise the count stays 3. Below the limit the count just rises by one and is saved.
     * Inside the waiting period nothing changes.
     */
    fun countSearchForAd() {
        val prefs = PreferenceHelper.getInstance(this).prefs
        if (!prefs.getBoolean("is_premium", false)) {
            val lastAdTime = PreferenceHelper.getInstance(this).prefs.getLong("ad_time_span", 0L)
            val adTimeSpan = FirebaseRemoteConfig.getInstance().getLong("ad_time_span")
            // Only count searches once the configured time since the last ad has passed
            if ((Date().time - lastAdTime) / 1000 > adTimeSpan) {
                if (searchCount >= searchLimit) {
                    // adMobUtils exists here because it is only created for non-premium users, the
                    // same condition checked above.
                    if (adMobUtils!!.tryShowInterstitial()) {
                        val currentTime = Date().time
                        val helper = PreferenceHelper.getInstance(this)
                        // The same preference key holds a timestamp in milliseconds, while the
                        // remote value with that name is compared in seconds.
                        helper.remove("ad_time_span")
                        helper.prefs.edit().putLong("ad_time_span", currentTime).apply()
                        searchCount = 1
                        PreferenceHelper.getInstance(this).putInt("search_count", searchCount)
                        isExiting = true
                    }
                } else {
                    searchCount = searchCount + 1
                    PreferenceHelper.getInstance(this).putInt("search_count", searchCount)
                }
            }
        }
    }

    /**
     * Always shows the network error text; the message argument is not used. It clears
     * isRecognizing so the mics work again and hides the progress shown when the result arrived.
     */
    fun onTranslationFailed(message: String?) {
        isRecognizing = false
        layout_progress.visibility = View.GONE
        val error = resources.getString(R.string.stt_error_network_error)
        LanguageUtils.showToast(this, error)
    }

    /**
     * On API 23 and newer a missing RECORD_AUDIO grant shows the permission dialog and launches
     * nothing, leaving isRecognizing false. A null code throws at the !! below.
     */
    fun startListening(srcCode: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LanguageUtils.isPermissionGranted(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                micPermissionDialog?.show()
            } else {
                selectRecognitionLocale(srcCode!!)
            }
        } else {
            selectRecognitionLocale(srcCode!!)
        }
    }

    /**
     * Maps a two-letter app code to the recognizer's locale tag, e.g. "en" to "en-US", "zh" to
     * "cmn-Hans-CN" and "tl" to "fil-PH". Any unlisted code, such as "sq", gets a toast instead.
     */
    fun selectRecognitionLocale(srcCode: String) {
        when (srcCode) {
            "hi" -> launchGoogleRecognizer("hi-IN")
            "en" -> launchGoogleRecognizer("en-US")
            "it" -> launchGoogleRecognizer("it-IT")
            "ar" -> launchGoogleRecognizer("ar-SA")
            "nl" -> launchGoogleRecognizer("nl-NL")
            "de" -> launchGoogleRecognizer("de-DE")
            "es" -> launchGoogleRecognizer("es-ES")
            "tr" -> launchGoogleRecognizer("tr-TR")
            "fr" -> launchGoogleRecognizer("fr-FR")
            "el" -> launchGoogleRecognizer("el-GR")
            "af" -> launchGoogleRecognizer("af-ZA")
            "am" -> launchGoogleRecognizer("am-ET")
            "az" -> launchGoogleRecognizer("az-AZ")
            "ur" -> launchGoogleRecognizer("ur-PK")
            "bn" -> launchGoogleRecognizer("bn-BD")
            "bg" -> launchGoogleRecognizer("bg-BG")
            "ca" -> launchGoogleRecognizer("ca-ES")
            "zh" -> launchGoogleRecognizer("cmn-Hans-CN")
            "hr" -> launchGoogleRecognizer("hr-HR")
            "cs" -> launchGoogleRecognizer("cs-CZ")
            "da" -> launchGoogleRecognizer("da-DK")
            "et" -> launchGoogleRecognizer("et-EE")
            "tl" -> launchGoogleRecognizer("fil-PH")
            "fi" -> launchGoogleRecognizer("fi-FI")
            "gl" -> launchGoogleRecognizer("gl-ES")
            "ka" -> launchGoogleRecognizer("ka-GE")
            "gu" -> launchGoogleRecognizer("gu-IN")
            "he" -> launchGoogleRecognizer("he-IL")
            "hu" -> launchGoogleRecognizer("hu-HU")
            "hy" -> launchGoogleRecognizer("hy-AM")
            "is" -> launchGoogleRecognizer("is-IS")
            "id" -> launchGoogleRecognizer("id-ID")
            "ja" -> launchGoogleRecognizer("ja-JP")
            "kn" -> launchGoogleRecognizer("kn-IN")
            "km" -> launchGoogleRecognizer("km-KH")
            "ko" -> launchGoogleRecognizer("ko-KR")
            "lo" -> launchGoogleRecognizer("lo-LA")
            "lv" -> launchGoogleRecognizer("lv-LV")
            "lt" -> launchGoogleRecognizer("lt-LT")
            "ms" -> launchGoogleRecognizer("ms-MY")
            "ml" -> launchGoogleRecognizer("ml-IN")
            "my" -> launchGoogleRecognizer("my-MM")
            "ne" -> launchGoogleRecognizer("ne-NP")
            "mr" -> launchGoogleRecognizer("mr-IN")
            "nb" -> launchGoogleRecognizer("nb-NO")
            "fa" -> launchGoogleRecognizer("fa-IR")
            "pl" -> launchGoogleRecognizer("pl-PL")
            "pt" -> launchGoogleRecognizer("pt-PT")
            "ro" -> launchGoogleRecognizer("ro-RO")
            "ru" -> launchGoogleRecognizer("ru-RU")
            "sr" -> launchGoogleRecognizer("sr-RS")
            "sk" -> launchGoogleRecognizer("sk-SK")
            "sl" -> launchGoogleRecognizer("sl-SI")
            "su" -> launchGoogleRecognizer("su-ID")
            "sw" -> launchGoogleRecognizer("sw-TZ")
            "sv" -> launchGoogleRecognizer("sv-SE")
            "ta" -> launchGoogleRecognizer("ta-IN")
            "te" -> launchGoogleRecognizer("te-IN")
            "th" -> launchGoogleRecognizer("th-TH")
            "uk" -> launchGoogleRecognizer("uk-UA")
            "uz" -> launchGoogleRecognizer("uz-UZ")
            "vi" -> launchGoogleRecognizer("vi-VN")
            "eu" -> launchGoogleRecognizer("eu-ES")
            "jw" -> launchGoogleRecognizer("jw-ID")
            "zu" -> launchGoogleRecognizer("zu-ZA")
            else -> {
                // No recognizer locale for this code, so nothing launches and isRecognizing is
                // cleared.
                val message = resources.getString(R.string.stt_language_unavailable)
                LanguageUtils.showToast(this, message)
                isRecognizing = false
            }
        }
    }

    /**
     * Launches speech recognition only when the Google app is installed and enabled; otherwise the
     * language-support dialog is shown. Request code 100 is the one onActivityResult treats as a
     * recognizer result.
     */
    fun launchGoogleRecognizer(code: String) {
        val googlePackage = "com.google.android.googlequicksearchbox"
        var isGoogleAppEnabled = false
        /**
         * Check If Google app is installed
         */
        val pm = this.packageManager
        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
        // isGoogleAppEnabled false.
        try {
            pm.getPackageInfo(googlePackage, PackageManager.GET_ACTIVITIES)
            val ai = pm.getApplicationInfo(googlePackage, 0)
            isGoogleAppEnabled = ai.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (isGoogleAppEnabled) {
            //Start the Speech Recognition listener
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // The same locale tag is passed as language, preference and supported language.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, code);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, code);
            intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, code);
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, false);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName);
            intent.putExtra(RecognizerIntent.EXTRA_RESULTS, code);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            // isRecognizing is set before launch and cleared again if the launch throws. Otherwise
            // only onActivityResult, onPause or resetSpeakingState clear it.
            isRecognizing = true
            try {
                startActivityForResult(intent, 100)
            } catch (e: Exception) {
                e.printStackTrace()
                isRecognizing = false
                LanguageUtils.showToast(
                    this@ConversationActivity,
                    resources.getString(R.string.stt_error_device)
                )
            }
            // Logged after any launch attempt, including one that threw above.
            FirebaseAnalytics.getInstance(this).logEvent("speech_recognition_engine_google", Bundle())
        } else {
            langSupportDialog.show()
            FirebaseAnalytics.getInstance(this).logEvent("speech_recognition_engine_failed", Bundle())
        }

    }

    /**
     * Picks a TTS locale from the language code and speaks. Example: "en" gives en_US, "tl" gives
     * fil_PH, "sq" gives sq_AL and any other code, such as "de", becomes Locale("de"). "zh" and
     * "fr" use the built-in CHINA and FRANCE locales and leave currentLocale unchanged.
     */
    fun speakText(data: String, langCode: String) {
        isSpeaking = true
        when (langCode) {
            "en" -> {
                currentLocale = Locale("en", "US")
                textToSpeech?.setLanguage(currentLocale)
            }
            "zh" -> textToSpeech?.setLanguage(Locale.CHINA)
            "fr" -> textToSpeech?.setLanguage(Locale.FRANCE)
            "id" -> {
                currentLocale = Locale("id", "ID")
                textToSpeech?.setLanguage(currentLocale)
            }
            "tl" -> {
                currentLocale = Locale("fil", "PH")
                textToSpeech?.setLanguage(currentLocale)
            }
            "sq" -> {
                currentLocale = Locale("sq", "AL")
                textToSpeech?.setLanguage(currentLocale)
            }
            else -> {
                currentLocale = Locale(langCode)
                textToSpeech?.setLanguage(currentLocale)
            }
        }
        val params: HashMap<String, String> = HashMap()
        params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = selectedPosition.toString()
        // QUEUE_FLUSH drops any pending utterance. The id is the spoken row's position, so a late
        // stop of the previous row is told apart from the row now speaking; the other progress
        // callbacks act on selectedPosition.
        textToSpeech?.speak(data, TextToSpeech.QUEUE_FLUSH, params)
    }

    /**
     * Called on the UI thread from the TTS done, error and matching stop callbacks, and from
     * onAdOpened. It also lets the adapter allow deletion again.
     */
    fun resetSpeakingState() {
        needsRefresh = false
        // selectedPosition can point past the end after rows are deleted, so the row is reset only
        // while it still exists. The speaking and recognizing flags are cleared either way.
        if (conversationModels.isNotEmpty() && conversationModels.size > selectedPosition) {
            conversationModels[selectedPosition].speaking = 0
            adapter.notifyItemChanged(selectedPosition)
            adapter.canDelete = true
        }
        isSpeaking = false
        isRecognizing = false

    }

    /**
     * Copies only the second argument; the first is not used. The is_from_app flag is written
     * before the clipboard changes.
     */
    override fun copyToClipboard(data: String?, text: String?) {
        PreferenceHelper.getInstance(this).putBoolean("is_from_app", true)
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("ocr_copy", "" + text)
        clipboard.setPrimaryClip(clip)
        val message = resources.getString(R.string.copy_success)
        LanguageUtils.showToast(this, message)
    }

    /**
     * The second argument is used as the language code for speakText. While speaking, a tap on the
     * same row only stops it, and a tap on another row stops and starts that row. Example: row 2
     * is speaking and row 5 is tapped, so the stop for id "2" no longer matches selectedPosition 5
     * and is ignored; tapping row 2 again stops with id "2", which matches and resets.
     */
    override fun onSpeakItemClicked(position: Int, data: String?, text: String?, textLangName: String?) {
        if (isSpeaking) {
            textToSpeech?.stop()
            if (lastSelectedPosition != position) {
                selectedPosition = position
                lastSelectedPosition = position
                speakText(data.toString(), text.toString())
            }
        } else {
            selectedPosition = position
            lastSelectedPosition = position
            speakText(data.toString(), text.toString())
        }

    }

    /**
     * Deletes by database id, widened to Long for the DAO.
     */
    override fun deleteConversation(id: Int) {

        database.conversationDao().deleteSingleItem(id.toLong())
    }

    override fun onItemSelected(position: Int) {
    }

    /**
     * Example: a click accepted at 5000 ms makes one at 5600 ms fail (600 < 1000); the failure
     * does not move lastClickTime, so a click at 6000 ms passes.
     */
    fun isClickAllowed(): Boolean {
        // Prevent Rapid Buttons Clicks ( time in millis )
        val SPEED_CLICK_PREVENTION = 1000
        if (SystemClock.elapsedRealtime() - lastClickTime < SPEED_CLICK_PREVENTION) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    /**
     * data is sent as the input and text as the translation; either being null throws at the !!.
     */
    override fun showFullScreen(data: String?, text: String?) {
        val intent = Intent(this, FullScreenActivity::class.java)
        intent.putExtra("translation", text!!)
        intent.putExtra("input", data!!)
        startActivity(intent)
    }

    /**
     * LanguageManager.onResume and Language.showAds run before super.onCreate, and setContentView
     * must run before any view property is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageManager.onResume(this)
        Language.showAds(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)

        Language.showNativeID(this, "ad_layout_conversation")

        isFromApi = FeatureConfig.getInstance(this).remoteConfig.getBoolean("is_from_api")

        actionCount = PreferenceHelper.getInstance(this).prefs.getInt("all_actions_search", 1)

        FirebaseAnalytics.getInstance(this).logEvent("activity_conversation", Bundle())

        // The engine package is given explicitly; onInit on this activity gets the init status.
        textToSpeech = TextToSpeech(this, this, "com.google.android.tts")

        database = ConversationDataBase.getInstance(this)

        // Each read gives "" as default, so the !! checks below only see non-null values.
        leftLangName = PreferenceHelper.getInstance(this).prefs.getString("src_lang_name", "")
        leftLangCode = PreferenceHelper.getInstance(this).prefs.getString("src_lang_code", "")
        leftCountryCode = PreferenceHelper.getInstance(this).prefs.getString("src_country_code", "")
        rightLangName = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_name", "")
        rightLangCode = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_code", "")
        rightCountryCode = PreferenceHelper.getInstance(this).prefs.getString("tar_country_code", "")

        // Empty or blank values fall back to English/en/US on the left and French/fr/FR on the
        // right.
        if (leftLangName!!.trim().isEmpty()) {
            leftLangName = "English"
        }
        if (leftLangCode!!.trim().isEmpty()) {
            leftLangCode = "en"
        }
        if (rightLangName!!.trim().isEmpty()) {
            rightLangName = "French"
        }
        if (rightLangCode!!.trim().isEmpty()) {
            rightLangCode = "fr"
        }
        if (leftCountryCode!!.trim().isEmpty()) {
            leftCountryCode = "US"
        }
        if (rightCountryCode!!.trim().isEmpty()) {
            rightCountryCode = "FR"
        }
        tv_left_lang_conversation.text = leftLangName
        tv_right_lang_conversation.text = rightLangName

        // searchLimit is the remote search_count value narrowed to Int; the local count starts at
        // 1 when nothing is stored.
        searchLimit = FirebaseRemoteConfig.getInstance().getLong("search_count").toInt()
        searchCount = PreferenceHelper.getInstance(this@ConversationActivity).prefs.getInt("search_count", 1)

        /**
         * Mic Permission Dialog
         */
        micPermissionDialog = LanguageUtils.createAudioPermissionDialog(this)
        val cancelBtn = micPermissionDialog!!.findViewById<Button>(R.id.btn_later)
        val settingsBtn = micPermissionDialog?.findViewById<Button>(R.id.btn_allow)
        cancelBtn?.setOnClickListener(ConversationAudioPermissionClickListener(1, this))
        settingsBtn?.setOnClickListener(ConversationAudioPermissionClickListener(0, this))
        micPermissionDialog?.setOnKeyListener(PermissionDialogKeyListener)

        // Shown when the Google app is missing or disabled; its buttons get their own listeners
        // and the same key listener as the mic dialog.
        langSupportDialog = LanguageUtils.createLangSupportDialog(this)
        langSupportDialog.findViewById<Button>(R.id.btn_install)
            .setOnClickListener(InstallClickListener(this, this))
        langSupportDialog.findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(LangSupportCancelListener(this))
        langSupportDialog.setOnKeyListener(PermissionDialogKeyListener)

        // Shown by countActionForUpgrade; both of its buttons use the same listener class with
        // different first arguments.
        upgradeDialog = LanguageUtils.createPremiumDialog(this)
        val upgradeCancelButton = upgradeDialog?.findViewById<ImageView>(R.id.iv_cancel_dialog)
        upgradeCancelButton?.setOnClickListener(ConversationRemoveAdsClickListener(0, this))
        val upgradeRemoveAdsButton = upgradeDialog?.findViewById<Button>(R.id.btn_remove)
        upgradeRemoveAdsButton?.setOnClickListener(ConversationRemoveAdsClickListener(1, this))

        /**
         * Live Data
         */
        adapter = ConversationAdapter()
        adapter.setConversationListener(this)

        layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        recycler_conversation.layoutManager = layoutManager
        recycler_conversation.setHasFixedSize(true)
        recycler_conversation.setItemViewCacheSize(20)
        recycler_conversation.isDrawingCacheEnabled = true
        recycler_conversation.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        // The DAO's LiveData of all rows is assigned before the delayed runnable below is posted.
        conversationLiveData = database.conversationDao().all
        recycler_conversation.adapter = adapter
        // The runnable, which holds this activity, runs on the main looper 500 ms later.
        Handler().postDelayed(ConversationListUpdater(this), 500)

        /**
         * Toolbar
         */
        ivToolbarIcon.setImageResource(R.drawable.no_ad)

        /**
         * Click Listeners
         */
        iv_switch_lang.setOnClickListener(this)
        iv_mic_left_conversation.setOnClickListener(this)
        iv_mic_right_conversation.setOnClickListener(this)
        tv_right_lang_conversation.setOnClickListener(this)
        tv_left_lang_conversation.setOnClickListener(this)
        ripple_conversation.setOnClickListener(this)
        ivToolbarIcon.setOnClickListener(this)

        // Premium users do not see the pulsing remove-ads button.
        if (PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)) {
            ripple_conversation.visibility = View.GONE
        } else {
            ripple_conversation.visibility = View.VISIBLE
            ripple_conversation.startRippleAnimation()
        }

        /**
         * Billing Helper
         */
        billingHelper = BillingProcessor(
            this,
            "LICENSE_KEY_PLACEHOLDER",
            "MERCHANT_ID_PLACEHOLDER", BillingHandler(this)
        )
        // BillingHandler receives the billing callbacks for this activity.
        billingHelper!!.initialize()

        /**
         * Ad Mob
         */
        val isPremium = PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)
        // Non-premium users get the ad wrappers and a native ad at the top of the list.
        if (!isPremium) {
            adMobUtils = AdManager(this)
            adMobUtils = AdManager(this, this, AdType.INTER_AM)
            facebookUtils = FacebookAdsUtils(this)
            if (!PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)) {
                val ad = adMobUtils!!
                val adView = admob_layout_native_custom_conversation
                val placement = AdPlacement.NATIVE_CONVERSATION_TOP
                // The layout, container and placement are set on the manager before the loader is
                // built; the loaded callback hands each ad to that same manager.
                ad.layoutId = R.layout.native_ad
                ad.adContainer = adView
                ad.adPlacement = placement
                val isPremium = PreferenceHelper.getInstance(ad.context).prefs.getBoolean("is_premium", false)

                if (!isPremium) {
                    // Build and load the native ad for the top of the conversation screen
                    val nativeAdHolder = arrayOfNulls<UnifiedNativeAd>(1)
                    val unitId = ad.context.resources.getString(StringResources.native_conversation)
                    val adContext = ad.context
                    val builder = AdLoader.Builder(adContext, unitId)
                    // Each loaded native ad goes to populateBasicAd along with the one-slot
                    // holder.
                    val loadedListener = UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { unifiedNativeAd ->
                        ad.populateBasicAd(nativeAdHolder, unifiedNativeAd)
                    }
                    builder.forUnifiedNativeAd(loadedListener)
                    val adOptions = NativeAdOptions.Builder().build()
                    builder.withNativeAdOptions(adOptions)
                    // Load events for the native ad go to AdLoadListener, which holds the manager.
                    val adListener = AdLoadListener(ad)
                    builder.withAdListener(adListener)
                    val adLoader = builder.build()
                    adLoader.loadAd(AdRequest.Builder().build())
                    nativeAdHolder[0]
                }
                // Set after the native load is started, so the activity-side callback is attached
                // to the same manager.
                adMobUtils!!.listener = NativeAdCallback(this)
            }

        }
    }

    /**
     * Allows the language labels to open the picker again after returning from it.
     */
    override fun onResume() {
        super.onResume()
        canTapButton = true
    }

    /**
     * Speech is stopped, and the TTS stop callback resets the row only if its id still matches.
     * isRecognizing is cleared because the recognizer screen pauses this one.
     */
    override fun onPause() {
        LanguageManager.onPause(this)
        if (isSpeaking) {
            textToSpeech?.stop()
        }
        isRecognizing = false
        super.onPause()
    }

    /**
     * Swaps names, codes, country codes, labels and stored list positions. Example: left en/US
     * with position 3 and right fr/FR with position 7 becomes left fr/FR with position 7 and right
     * en/US with position 3, and the six src_/tar_ strings are rewritten to match.
     */
    fun swapLanguages() {
        val tempName = leftLangName
        val tempCode = leftLangCode
        val temCountryCode = leftCountryCode
        leftLangName = rightLangName
        leftLangCode = rightLangCode
        leftCountryCode = rightCountryCode
        rightLangName = tempName
        rightLangCode = tempCode
        rightCountryCode = temCountryCode
        tv_left_lang_conversation.text = leftLangName
        tv_right_lang_conversation.text = rightLangName
        val tempSourcePosition = PreferenceHelper.getInstance(this).prefs.getInt("src_lang_position", 0)
        val tempTargetPosition = PreferenceHelper.getInstance(this).prefs.getInt("tar_lang_position", 0)
        PreferenceHelper.getInstance(this).putInt("tar_lang_position", tempSourcePosition)
        PreferenceHelper.getInstance(this).putInt("src_lang_position", tempTargetPosition)

        PreferenceHelper.getInstance(this).putString("src_lang_name", leftLangName)
        PreferenceHelper.getInstance(this).putString("src_lang_code", leftLangCode)
        PreferenceHelper.getInstance(this).putString("src_country_code", leftCountryCode)
        PreferenceHelper.getInstance(this).putString("tar_lang_name", rightLangName)
        PreferenceHelper.getInstance(this).putString("tar_lang_code", rightLangCode)
        PreferenceHelper.getInstance(this).putString("tar_country_code", rightCountryCode)
    }

    /**
     * Shows the upgrade dialog on every fifth call for non-premium users. Example: starting from
     * 1, four calls raise it to 5, and the fifth call sees 5, resets it to 1 and shows the dialog.
     * Each value is saved, and the isFinishing check and the catch keep a closing screen from
     * showing the dialog.
     */
    fun countActionForUpgrade() {
        if (!isFinishing) {
            try {
                val isPremium = PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)
                if (!isPremium) {
                    if (actionCount >= 5) {
                        actionCount = 1
                        PreferenceHelper.getInstance(this).putInt("all_actions_search", actionCount)
                        upgradeDialog?.show()
                    } else {
                        actionCount++
                        PreferenceHelper.getInstance(this).putInt("all_actions_search", actionCount)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Request code 3 carries a picker result with language_name, language_code and country_code;
     * 100 carries recognizer results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3) {
            super.onActivityResult(requestCode, resultCode, data)
            // A cancelled picker keeps the current languages.
            if (resultCode != RESULT_CANCELED) {
                val languageName = data!!.getStringExtra("language_name")
                val languageCode = data.getStringExtra("language_code")
                val countryCode = data.getStringExtra("country_code")
                // All three extras must be non-empty; a null extra throws at the !! checks.
                if (languageName!!.isNotEmpty() && languageCode!!.isNotEmpty() && countryCode!!.isNotEmpty()) {
                    // Picking the language already on the other side swaps the sides instead.
                    // Example: left en, right fr, and "Translate From" picks fr, so the result is
                    // left fr and right en.
                    if (translateDirection == "Translate From") {
                        if (languageCode == rightLangCode) {
                            swapLanguages()
                        } else {
                            leftLangName = languageName
                            leftLangCode = languageCode
                            leftCountryCode = countryCode
                            tv_left_lang_conversation.text = leftLangName
                            PreferenceHelper.getInstance(this).putString("src_lang_name", leftLangName)
                            PreferenceHelper.getInstance(this).putString("src_lang_code", leftLangCode)
                            PreferenceHelper.getInstance(this).putString("src_country_code", leftCountryCode)
                        }
                    } else {
                        if (languageCode == leftLangCode) {
                            swapLanguages()
                        } else {
                            rightLangName = languageName
                            rightLangCode = languageCode
                            rightCountryCode = countryCode
                            tv_right_lang_conversation.text = rightLangName
                            PreferenceHelper.getInstance(this).putString("tar_lang_name", rightLangName)
                            PreferenceHelper.getInstance(this).putString("tar_lang_code", rightLangCode)
                            PreferenceHelper.getInstance(this).putString("tar_country_code", rightCountryCode)
                            // A new target language is also saved under the clip_board_ keys; a
                            // new source language is not.
                            PreferenceHelper.getInstance(this).putString("clip_board_tar_lang", languageName)
                            PreferenceHelper.getInstance(this).putString("clip_board_tar_code", languageCode)
                        }
                    }
                }
            }
        }

        // Only the first recognizer alternative is translated, and the progress layout stays
        // visible until a callback handles the result.
        if (requestCode == 100) {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode != RESULT_CANCELED) {
                if (data != null) {
                    val thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    inputWord = thingsYouSaid!![0]
                    layout_progress.visibility = View.VISIBLE

                    // RIGHT speech is in rightLangCode and is translated for the left side, and
                    // LEFT speech the other way. The API call and TranslateTask take the two codes
                    // in opposite argument orders, and the task callback gets the code of the side
                    // the translation goes to.
                    if (translateSide == SpeechSide.RIGHT) {
                        // isFromApi comes from remote config in onCreate and picks the backend for
                        // every round.
                        if (isFromApi) {
                            AppUtils.translate(
                                inputWord,
                                leftLangCode!!,
                                rightLangCode!!,
                                "API_KEY_PLACEHOLDER"
                            ).enqueue(
                                TranslateApiCallback(
                                    this,
                                    inputWord,
                                    leftLangCode!!,
                                    rightLangCode!!
                                )
                            )
                        } else {
                            translateTask =
                                TranslateTask(
                                    TranslateTaskCallback(this, inputWord, leftLangCode!!),
                                    inputWord,
                                    rightLangCode!!,
                                    leftLangCode!!
                                )
                            translateTask!!.execute()
                        }
                    } else {
                        if (isFromApi) {
                            AppUtils.translate(
                                inputWord,
                                rightLangCode!!,
                                leftLangCode!!,
                                "API_KEY_PLACEHOLDER"
                            ).enqueue(
                                TranslateApiCallback(
                                    this,
                                    inputWord,
                                    rightLangCode!!,
                                    leftLangCode!!
                                )
                            )
                        } else {
                            translateTask =
                                TranslateTask(
                                    TranslateTaskCallback(
                                        this,
                                        inputWord,
                                        rightLangCode!!
                                    ), inputWord, leftLangCode!!, rightLangCode!!
                                )
                            translateTask!!.execute()
                        }
                    }
                } else {
                    // No data or a cancelled recognizer ends the round here, so the mics work
                    // again.
                    isRecognizing = false
                }
            } else {
                isRecognizing = false
            }
        } else {
            // Any other request code goes to billing first; the default handler only runs when
            // billing does not claim it.
            if (!billingHelper!!.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * First press marks BACK and tries an interstitial. If one shows, the time is stored and the
     * ad-close callback finishes the screen. If none shows, a non-null facebookUtils finishes at
     * once, while a null one, or a null adMobUtils for premium users, throws into the catch, which
     * also finishes.
     */
    override fun onBackPressed() {
        if (!isExiting) {
            translateSide = SpeechSide.BACK
            try {
                if (!adMobUtils!!.tryShowInterstitial()) {
                    if (facebookUtils != null) {
                        isExiting = true
                        finish()
                    } else {
                        throw NullPointerException()
                    }
                } else {
                    val currentTime = Date().time
                    PreferenceHelper.getInstance(this).remove("ad_time_span")
                    PreferenceHelper.getInstance(this).prefs.edit().putLong("ad_time_span", currentTime)
                        .apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isExiting = true
                finish()
            }

        } else {
            // Reached only after isExiting is set, so the default back handling runs.
            super.onBackPressed()
        }
    }

    /**
     * One handler for all listened views, dispatched by id; each block is checked on its own.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == R.id.iv_switch_lang) {
                // The icon turns to +180 and back to -180 on alternate taps; the sides swap on
                // every tap.
                if (isSwitchRotated) {
                    isSwitchRotated = false
                    iv_switch_lang.animate().rotation(-180f).start()
                } else {
                    isSwitchRotated = true
                    iv_switch_lang.animate().rotation(180f).start()
                }
                swapLanguages()
            }
            if (view.id == R.id.iv_mic_left_conversation) {
                if (isClickAllowed()) {
                    // A new recognition cannot start while speech plays or another recognition is
                    // pending.
                    if (!isSpeaking && !isRecognizing) {
                        translateSide = SpeechSide.LEFT
                        startListening(leftLangCode)
                    } else {
                        val message =
                            resources.getString(R.string.wait)
                        LanguageUtils.showToast(this, message)
                    }
                }
            }
            if (view.id == R.id.iv_mic_right_conversation) {
                if (isClickAllowed()) {
                    if (!isSpeaking && !isRecognizing) {
                        translateSide = SpeechSide.RIGHT
                        startListening(rightLangCode)
                    } else {
                        val message =
                            resources.getString(R.string.wait)
                        LanguageUtils.showToast(this, message)
                    }
                }
            }
            if (view.id == R.id.tv_right_lang_conversation && canTapButton) {
                canTapButton = false
                // While speaking, a language tap first stops the speech and clears the row's mark,
                // then opens the picker; selectedPosition must be inside the list for any of this
                // to run.
                if (isSpeaking) {
                    if (conversationModels.isEmpty() || conversationModels.size <= selectedPosition) {

                    } else {
                        isSpeaking = false
                        isRecognizing = false
                        conversationModels[selectedPosition].speaking = 0
                        adapter.notifyItemChanged(selectedPosition)
                        textToSpeech?.stop()
                        translateDirection = "Translate To"
                        LanguageUtils.openLanguagePicker(this, translateDirection!!)
                    }
                } else {
                    translateDirection = "Translate To"
                    LanguageUtils.openLanguagePicker(this, translateDirection!!)
                }
            }
            if (view.id == R.id.tv_left_lang_conversation && canTapButton) {
                canTapButton = false
                if (isSpeaking) {
                    if (conversationModels.isEmpty() || conversationModels.size <= selectedPosition) {

                    } else {
                        isSpeaking = false
                        isRecognizing = false
                        conversationModels[selectedPosition].speaking = 0
                        adapter.notifyItemChanged(selectedPosition)
                        textToSpeech?.stop()
                        translateDirection = "Translate From"
                        LanguageUtils.openLanguagePicker(this, translateDirection!!)
                    }
                } else {
                    translateDirection = "Translate From"
                    LanguageUtils.openLanguagePicker(this, translateDirection!!)
                }
            }
            // Purchase only starts once billing reports ready; otherwise a toast explains it.
            if (view.id == R.id.ripple_conversation) {
                if (isClickAllowed()) {
                    if (isBillingReady) {
                        billingHelper!!.purchase(this, "remove_ads")
                    } else {
                        val data = resources.getString(R.string.billing_not_initialized)
                        LanguageUtils.showToast(this, data)
                    }
                }
            }
            // The toolbar icon takes the same exit path as the back button, including the
            // interstitial attempt.
            if (view.id == R.id.ivToolbarIcon) {
                onBackPressed()
            }
        }
    }

    /**
     * Releases the TTS engine, cancels a running TranslateTask and releases billing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (textToSpeech != null) {
            textToSpeech!!.stop()
            textToSpeech!!.shutdown()
        }
        if (translateTask != null) {
            translateTask!!.cancel(true)
        }
        if (billingHelper != null) {
            billingHelper!!.release()
        }

    }

    /**
     * TTS is set up only on successful init: slower speech at 0.7 and normal pitch. Progress
     * callbacks come from a TTS thread, so each one moves its work to the UI thread.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech?.setSpeechRate(0.7f)
            textToSpeech?.setPitch(1.0f)
            textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String) {
                    runOnUiThread { resetSpeakingState() }
                }

                override fun onError(utteranceId: String) {
                    runOnUiThread { resetSpeakingState() }
                }

                // Marks the current row as speaking when playback begins, if the index is still in
                // range.
                override fun onStart(utteranceId: String) {
                    runOnUiThread {
                        if (conversationModels.isNotEmpty() && conversationModels.size > selectedPosition) {
                            conversationModels[selectedPosition].speaking = 1
                            adapter.notifyItemChanged(selectedPosition)
                        }
                    }
                }

                // Only a stop for the current row's id resets state; a stop for an earlier row,
                // after a tap moved selectedPosition, is ignored.
                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    super.onStop(utteranceId, interrupted)
                    runOnUiThread {
                        if (utteranceId == selectedPosition.toString()) resetSpeakingState()
                    }
                }

                override fun onError(utteranceId: String?, errorCode: Int) {
                    super.onError(utteranceId, errorCode)
                    runOnUiThread { resetSpeakingState() }
                }

                override fun onBeginSynthesis(utteranceId: String?, sampleRateInHz: Int, audioFormat: Int, channelCount: Int) {
                    super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount)
                }
            })

            // US English is the starting voice until speakText sets a language for each utterance.
            val result: Int? = textToSpeech?.setLanguage(Locale.US)

            if ((result == null || result != TextToSpeech.LANG_MISSING_DATA) && result != null) {
                result.toInt()
            }
        }
    }
}
