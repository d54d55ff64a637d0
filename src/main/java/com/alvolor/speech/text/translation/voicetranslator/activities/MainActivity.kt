/*
 * Runs the translator's main screen. onCreate builds the exit, clear, microphone and camera
 * permission dialogs, the ads and billing, and every click binding, and onResume reloads the saved
 * languages and restyles the tab bar. The language choice lives in the public fields and in
 * PreferenceHelper keys such as src_lang_code and tar_lang_code: getTinyDbData reads them with
 * defaults, and onActivityResult writes them when the picker returns. The companion helpers take
 * the activity as an argument, so separate listener classes can share its state, such as
 * lastClickTime, cameraOpened and the dialogs. Ad loading is skipped once the is_premium
 * preference is true. Most lateinit fields are set in onCreate, but dialogRating and
 * ratingFragmentManager are set only when the Rate drawer item is picked.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.AndroidRuntimeException
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.anjlab.android.iab.v3.BillingProcessor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.notifications.firebase.services.MessagingService
import com.smarteist.autoimageslider.IndicatorAnimations
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.TranslateAllApplication
import com.alvolor.speech.text.translation.voicetranslator.conversation.Language
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase
import com.alvolor.speech.text.translation.voicetranslator.database.ConversationDataBase
import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel
import com.alvolor.speech.text.translation.voicetranslator.services.ClipBoardManagerService
import com.alvolor.speech.text.translation.voicetranslator.views.RipplePulseLayout
import com.alvolor.speech.text.translation.voicetranslator.views.SmileRating

import app.ui.ids.adapter.InflatedSliderAdapter
import app.ui.ids.adapters.HistoryAdapter
import app.ui.ids.db.entity.HistoryItem
import app.ui.ids.dialogs.DialogRating
import app.ui.ids.listeners.AdEventListener
import app.ui.ids.listeners.HistoryCallback
import app.ui.ids.utils.LanguageUtils
import app.ui.ids.utils.PreferenceHelper
import app.ads.AdLoadListener
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.AdType
import app.ads.FacebookAdsUtils
import app.ads.StringResources
import app.conversation.adlist.DelayedCheckRunnable
import app.conversation.adlist.InterstitialCloseRunnable
import app.conversation.adlist.NativeAdListener
import app.conversation.adlist.PermissionDialogKeyListener
import app.conversation.adlist.PurchaseCallback
import app.conversation.adlist.RatingDismissListener
import app.conversation.adlist.SmileRatingListener
import app.conversation.adlist.ToolbarIconClickListener

import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import unnamed.MainAudioPermissionClickListener
import unnamed.MainClickListener
import unnamed.MainExitClickListener

/**
 * Acts as the listener for the navigation drawer, history list items, the interstitial events of
 * both ad networks, the slider's ad-choices events and the rating fragment, so those components
 * call back into the methods below.
 */
class MainActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    HistoryCallback, FacebookAdsUtils.Listener, AdManager.InterstitialListener2, LifecycleObserver, AdEventListener,
    DialogRating.Listener {

    /**
     * Helpers that take the activity as an explicit argument, so listener classes that hold only a
     * MainActivity reference can read and change its fields and views.
     */
    companion object {
        /**
         * Returns a new list with one ad marker after every third entry, and shows or hides the
         * history panel as a side effect. The input must be an ArrayList at runtime because of the
         * cast below. Traced: seven items a..g give a,b,c,ad,d,e,f,ad,g (nine entries), six items
         * give a,b,c,ad,d,e,f with no trailing ad, and an empty list gives an empty result.
         */
        fun insertAdItems(
            activity: MainActivity,
            items: List<Any>
        ): List<Any> {
            // A non-empty list shows the history panel unless the camera screen has been opened.
            // An empty list hides it in every case.
            if (items.isNotEmpty()) {
                if (!activity.cameraOpened) {
                    activity.findViewById<RelativeLayout>(R.id.history_layout).visibility = View.VISIBLE
                }
            } else {
                activity.findViewById<RelativeLayout>(R.id.history_layout).visibility =
                    View.GONE
            }
            // One marker object, marked by type "ad", is reused for every ad slot in the result.
            val adItem = HistoryItem()
            adItem.type = "ad"
            val list = items as ArrayList<Any>
            val itemsWithAds = ArrayList<Any>()
            // The general loop only inserts an ad before index 3, so a list of exactly three would
            // get none. This case appends one at the end instead, giving a,b,c,ad. Four or five
            // items still get only the ad before the fourth item.
            if (list.size == 3) {
                itemsWithAds.addAll(list)
                itemsWithAds.add(adItem)
            } else {
                var index = 0
                for (item in list) {
                    // Inserts an ad before the items at index 3, 6, 9 and so on, never before the
                    // first item and never after the last.
                    if (index > 0 && index % 3 == 0) {
                        itemsWithAds.add(adItem)
                    }
                    itemsWithAds.add(item)
                    index++
                }
            }
            return itemsWithAds
        }

        fun showRatingThanks(
            activity: MainActivity,
            ratingTv: TextView,
            ratingBar: SmileRating
        ) {
            // Shows the thank-you text in the place of the smiley bar.
            ratingTv.visibility = View.VISIBLE
            ratingBar.visibility = View.GONE
        }

        /**
         * Ratelimiter helper
         */
        fun isClickAllowed(activity: MainActivity): Boolean {
            // Accepts a click only if at least 2000 ms of elapsedRealtime have passed since the
            // last accepted click, and rejected clicks do not move the window. Example: a click at
            // 10000 is accepted, one at 11500 is rejected and one at 12000 is accepted.
            // elapsedRealtime is monotonic, so changes to the wall clock cannot block or unblock
            // clicks.
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 2000) return false
            activity.lastClickTime = SystemClock.elapsedRealtime()
            return true
        }

        /**
         * Mic input callback
         */
        fun onMicClick(activity: MainActivity) {
            //Record audio permission is required at runtime
            val micPermissionRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            // Runtime permission checks exist from API 23. On older releases the permission is
            // granted at install time, so the audio input opens directly.
            if (micPermissionRequired) {
                val has = LanguageUtils.isPermissionGranted(
                    activity, Manifest.permission.RECORD_AUDIO
                )
                if (!has) {
                    // Without RECORD_AUDIO the custom permission dialog is shown instead. Its
                    // Allow and Later buttons are wired in onCreate to
                    // MainAudioPermissionClickListener.
                    activity.permissionDialog.show()
                } else {
                    val text = activity.findViewById<TextView>(R.id.et_input_main).text.toString()
                    // The trimmed text of the main input is passed to the audio input together
                    // with the "mic" tag.
                    val inputText = text.trim().toString()
                    LanguageUtils.openAudioInput(activity, "mic", inputText)
                }
            } else {
                val text = activity.findViewById<TextView>(R.id.et_input_main).text.toString()
                val inputText = text.trim().toString()
                LanguageUtils.openAudioInput(activity, "mic", inputText)
            }
        }

        /**
         * History click callbacks
         */
        fun openHistory(activity: MainActivity) {
            // Opens the full history list with no extras.
            val historyIntent = Intent(activity, HistoryActivity::class.java)
            activity.startActivity(historyIntent)
        }

        /**
         * Drawer controller
         */
        fun toggleDrawer(activity: MainActivity) {
            // Opens the start drawer when it is closed and closes it when it is open.
            val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START)
            } else {
                activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
            }
        }

        /**
         * Exit dialog callbacks
         */
        fun rateApp(activity: MainActivity) {
            // Marks the app as rated, so later onCreate runs hide the rating row of the exit
            // dialog. It then closes that dialog and opens the store page.
            PreferenceHelper.getInstance(activity).putBoolean("exit_rating", true)
            activity.exitDialog?.dismiss()
            activity.openPlayStore()
        }

        //Permission dialog caller
        fun getCameraPermissionDialog(activity: MainActivity): Dialog {
            // Returns a lateinit dialog, so this must not be called before onCreate has created
            // it.
            return activity.cameraPermissionDialog
        }
    }

    /**
     * Set by openCamera when the camera screen starts. While it is true, insertAdItems leaves the
     * history panel's visibility unchanged for non-empty lists.
     */
    var cameraOpened = false
    /**
     * Replaced in onCreate by the remote config flag is_magic_view. onResume uses it to choose
     * between the two tab rows.
     */
    var isMagicView = true
    //Rating dialog
    lateinit var ratingDialog: Dialog
    /**
     * Chooses the texts of the clear dialog and which table ButtonClickListener empties: true
     * clears history and false clears conversations. nav_like and nav_feedback set it just before
     * calling showRatingDialog.
     */
    var isPositiveFeedback = true

    //Microphone permission request
    lateinit var permissionDialog: Dialog
    /**
     * Created in onCreate. Its Allow button dismisses the dialog and asks for CAMERA, and the
     * camera opens only if the permission is granted.
     */
    lateinit var cameraPermissionDialog: Dialog

    //Utilities
    lateinit var adMobUtils: AdManager
    /**
     * Both are the application-wide instances taken from TranslateAllApplication in onCreate.
     */
    lateinit var facebookAdsUtils: FacebookAdsUtils

    //Exit dialog
    @JvmField
    var exitDialog: Dialog? = null

    //Billing variables
    var billingClient: BillingProcessor? = null
    /**
     * Read by the toolbar purchase button. While it is false, a toast is shown instead of starting
     * a purchase.
     */
    var billingReady = false

    //Language and translation info
    var sourceLangName: String? = ""
    /**
     * Together with sourceLangName, these fields mirror the language preference keys.
     * getTinyDbData fills them with English/en/US and French/fr/FR defaults, and onActivityResult
     * changes them.
     */
    var targetLangName: String? = ""
    var sourceLangCode: String? = ""
    var targetLangCode: String? = ""
    var sourceCountryCode: String? = ""
    var targetCountryCode: String? = ""

    //Primary key of the opened history item
    var primaryId: String? = ""

    /**
     * This class only clears it, in onWindowFocusChanged when focus comes back.
     */
    var windowFocusPending = false

    //Last accepted click time
    var lastClickTime: Long = 0

    //History
    lateinit var historyAdapter: HistoryAdapter
    var isStarted = false
    //Skips one language refresh in getTinyDbData
    var skipTinyDbLoad = false
    var isSetup = false

    /**
     * Holds the system clipboard service fetched in onCreate, kept as an untyped value.
     */
    var clipboardService : Any? = null

    //Remote config
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * The settings applied in onCreate, with a minimum fetch interval of 200 seconds.
     */
    lateinit var remoteConfigSettings: FirebaseRemoteConfigSettings

    //Rating dialog fragment
    lateinit var dialogRating: DialogRating
    /**
     * Assigned together with dialogRating only when the Rate drawer item is chosen, so neither
     * field may be read before that.
     */
    lateinit var ratingFragmentManager: FragmentManager

    //Databases
    var appDataBase: AppDataBase? = null
    /**
     * Both databases stay nullable. Callers here and in ButtonClickListener use safe calls, so a
     * null instance makes a delete or a bookmark update do nothing.
     */
    var conversationDataBase: ConversationDataBase? = null

    //Ad slider
    var sliderAdapter: InflatedSliderAdapter? = null

    /**
     * Setup order matters. setContentView must run before any findViewById, including the one
     * inside getTinyDbData, and the dialogs must exist before a back press or a drawer pick can
     * show them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Language.loadAds(this)
        Language.init(this@MainActivity)
        setContentView(R.layout.activity_main)
        // Runs after setContentView, so the activity_main views already exist when it is called.
        Language.showNativeID(this@MainActivity,"ad_layout");

        // The application object must be a TranslateAllApplication, or this cast throws.
        adMobUtils = (application as TranslateAllApplication).globalAdmMobUtils
        facebookAdsUtils = (application as TranslateAllApplication).globalFacebookAdsUtils

        // Pans the window when the keyboard opens instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(200)
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(R.xml.default_configs)
        // Read once per onCreate, so a new remote value changes the tab layout only after the
        // activity is created again. Until a fetched config is activated, the value comes from
        // default_configs.
        isMagicView = remoteConfig.getBoolean("is_magic_view")

        //check clipboard manager service
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The clipboard watcher runs only below Android 10, where apps can still read the
            // clipboard in the background, and only if the enable_copy preference is on.
            val pref = PreferenceHelper.getInstance(this)
            val isService = pref.prefs.getBoolean("enable_copy", false)
            if (isService) {
                try {
                    // Checking first avoids starting a second copy of a service that is already
                    // running.
                    val isServiceRunning = isServiceRunning(ClipBoardManagerService::class.java)
                    if (!isServiceRunning) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // From Android 8, a service started to run in the background must
                                // be started as a foreground service.
                                startForegroundService(
                                    Intent(this, ClipBoardManagerService::class.java)
                                )
                            } else {
                                startService(
                                    Intent(this, ClipBoardManagerService::class.java)
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            // A failed start is only logged, and the screen carries on without the
                            // clipboard watcher.
                            e.printStackTrace()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure of the running check is also only logged.
                    e.printStackTrace()
                }
            }
        }

        //init database instance
        appDataBase = AppDataBase.getInstance(this)
        conversationDataBase = ConversationDataBase.getInstance(this)

        // Logs one activity_main event with no parameters on each onCreate.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("activity_main", Bundle())

        clipboardService = getSystemService(CLIPBOARD_SERVICE)
        clipboardService as ClipboardManager
        MessagingService.init(this)

        //Calibrate InApp-Purchase
        billingClient = BillingProcessor(
            this@MainActivity,
            "YOUR_LICENSE_KEY",
            "YOUR_MERCHANT_ID",
            PurchaseCallback(this@MainActivity)
        )
        //Start IAP
        billingClient!!.initialize()

        //TinyDb connect
        getTinyDbData()

        //Initialize exit dialog
        val exitAdManager = AdManager(this)
        // The exit dialog is built once here and reused on every back press. onBackPressed binds
        // its buttons each time it shows the dialog.
        exitDialog = Dialog(exitAdManager.context, R.style.PauseDialog)
        exitDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        exitDialog?.setContentView(R.layout.dialog_exit)

        //Blur background
        exitDialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // This 0.5 dim is replaced by the 0.7 written to the window attributes below, before the
        // dialog is first shown.
        exitDialog?.window!!.setDimAmount(0.5f)
        // The second call wins, so the dialog ends up cancelable.
        exitDialog?.setCancelable(false)
        exitDialog?.setCancelable(true)
        exitDialog?.setOnKeyListener(PermissionDialogKeyListener)
        exitDialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.dimAmount = 0.7f
        }

        //Layout views
        val adLayout = exitDialog?.findViewById<FrameLayout>(R.id.ad_layout)
        // Views of the exit dialog used by the ad and rating listeners below. Each one is null if
        // dialog_exit does not contain it.
        val adLayoutDialog = exitDialog?.findViewById<RelativeLayout>(R.id.ad_layout_dialog)
        val dialogRateUs = exitDialog?.findViewById<TextView>(R.id.dialog_rate_us)
        val exitDialogHeader = exitDialog?.findViewById<TextView>(R.id.exit_dialog_header)


        //Ad controller
        with(exitAdManager) {
            // The native ad is rendered with native_ad into the exit dialog's ad_layout frame.
            layoutId = R.layout.native_ad
            adContainer = adLayout
            adPlacement = AdPlacement.EXIT_NATIVE_AM
        }

        //Populate ad
        if (!PreferenceHelper.getInstance(exitAdManager.context).prefs.getBoolean("is_premium", false)) {
            // A one-element holder passed to onNativeAdLoaded together with each loaded ad.
            val nativeAds = arrayOfNulls<UnifiedNativeAd>(1)
            // With adPlacement set to EXIT_NATIVE_AM above, this picks the exit_native_am unit id.
            // Any other placement would give an empty id.
            val adUnitId = if (exitAdManager.adPlacement == AdPlacement.EXIT_NATIVE_AM)
                exitAdManager.context.resources.getString(StringResources.exit_native_am) else ""
            val builder = AdLoader.Builder(exitAdManager.context, adUnitId)
            builder.forUnifiedNativeAd { nativeAd -> exitAdManager.onNativeAdLoaded(nativeAds, nativeAd) }
            builder.withNativeAdOptions(NativeAdOptions.Builder().build())
            builder.withAdListener(AdLoadListener(exitAdManager))
            val adLoader = builder.build()
            // The request runs asynchronously. The loaded ad and the load events arrive through
            // the builder callbacks and AdLoadListener.
            adLoader.loadAd(AdRequest.Builder().build())

        }

        //Setup listener
        val nativeAdListener = NativeAdListener(adLayoutDialog)
        with(exitAdManager) {
            // The NativeAdListener is bound to the ad_layout_dialog wrapper of the exit dialog.
            this.listener = nativeAdListener
        }

        val ratingBar = exitDialog?.findViewById<SmileRating>(R.id.ratingBar)
        val rateLayout = exitDialog?.findViewById<RelativeLayout>(R.id.rate_layout)
        //Show rating layout only if the app was not rated yet
        val isRated = PreferenceHelper.getInstance(this).prefs.getBoolean("exit_rating", false)
        // exit_rating is set by rateApp. Once it is set, the dialog shows the plain header instead
        // of the rating row.
        if (isRated) {
            rateLayout?.visibility = View.GONE
            exitDialogHeader?.visibility = View.VISIBLE
        } else {
            rateLayout?.visibility = View.VISIBLE
            exitDialogHeader?.visibility = View.GONE
        }

        //Smile Rating Listener
        ratingBar?.setOnSmileySelectionListener(SmileRatingListener(this, dialogRateUs, ratingBar))

        //Exit dialog dismiss listener
        exitDialog?.setOnDismissListener(
            RatingDismissListener(this, ratingBar, dialogRateUs, rateLayout, exitDialogHeader)
        )

        //Ad slider, hidden if premium purchased
        if (!PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)) {
            // Not kept in a field. This activity is passed as its listener, together with
            // AdType.INTER_AM.
            AdManager(this, this, AdType.INTER_AM);
            sliderAdapter =  InflatedSliderAdapter(this, false);
            // The slider reports through showAdChoices and hideAdChoices, which show or hide the
            // slider view.
            sliderAdapter!!.adEventListener = this;
            findViewById<SliderView>(R.id.ad_choices_container).setSliderAdapter(sliderAdapter!!)
            findViewById<SliderView>(R.id.ad_choices_container).setIndicatorAnimation(IndicatorAnimations.WORM);
            findViewById<SliderView>(R.id.ad_choices_container).setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            findViewById<SliderView>(R.id.ad_choices_container).setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            // Colour of the selected indicator. Unselected indicators are grey.
            findViewById<SliderView>(R.id.ad_choices_container).setIndicatorSelectedColor(Color.parseColor("#3781D6"));
            findViewById<SliderView>(R.id.ad_choices_container).setIndicatorUnselectedColor(Color.GRAY);
            // Auto-cycling runs until hideAdChoices stops it.
            findViewById<SliderView>(R.id.ad_choices_container).startAutoCycle();
        } else {
            // Premium users never see the slider.
            findViewById<SliderView>(R.id.ad_choices_container).visibility = View.GONE
        }

        //Toolbar icon
        findViewById<ImageView>(R.id.ivToolbarIcon).setImageResource(R.drawable.ic_menu)

        //Input area click callback
        findViewById<ConstraintLayout>(R.id.layout_input_area).setOnClickListener(
            MainClickListener(
                1, this
            )
        )

        //Source language click callback
        findViewById<RelativeLayout>(R.id.layoutSrcLang).setOnClickListener(
            MainClickListener(
                2, this
            )
        )

        //Target language click callback
        findViewById<RelativeLayout>(R.id.layoutTarLang).setOnClickListener(
            MainClickListener(
                3, this
            )
        )

        //Conversation page click callback
        findViewById<RelativeLayout>(R.id.tab_conversation).setOnClickListener(
            MainClickListener(
                4, this
            )
        )

        // Kind numbers select the action inside MainClickListener. In this block, 0 to 9 are each
        // used once, and 5 belongs to tab_conversation_two.
        findViewById<RelativeLayout>(R.id.tab_conversation_two)
            .setOnClickListener(
                MainClickListener(
                    5, this
                )
            )

        //Magic mode callback
        findViewById<RelativeLayout>(R.id.tab_magic).setOnClickListener(
            MainClickListener(
                6, this
            )
        )

        //Input mic callback
        findViewById<RelativeLayout>(R.id.view_input_mic).setOnClickListener(
            MainClickListener(
                7, this
            )
        )

        //Input swap callback
        findViewById<ImageView>(R.id.ivSwitchLang).setOnClickListener(
            MainClickListener(
                8, this
            )
        )

        //Input camera callback
        findViewById<RelativeLayout>(R.id.cam_input_layout).setOnClickListener(
            MainClickListener(
               9, this
            )
        )

        //Show more callback
        findViewById<RelativeLayout>(R.id.btn_show_more_history).setOnClickListener(
            MainClickListener(
                0, this
            )
        )

        //Basic drawer and navigation close callbacks
        findViewById<ImageView>(R.id.ivToolbarIcon)
            .setOnClickListener(ToolbarIconClickListener(this))

        //Connect listener to nav view
        findViewById<NavigationView>(R.id.nav_view)
            .setNavigationItemSelectedListener(this)

        //Initialize rating dialog
        ratingDialog = Dialog(this, R.style.PauseDialog)
        // The clear dialog. showRatingDialog binds its buttons and texts again each time it is
        // shown.
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ratingDialog.setCancelable(true)
        ratingDialog.setContentView(R.layout.dialog_clear)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ratingDialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Dims the activity behind the dialog with a dim amount of 0.7.
            attributes.dimAmount = 0.7f
        }

        //Rating dialog key listener
        ratingDialog.setOnKeyListener(PermissionDialogKeyListener)


        //Create microphone permission dialog
        permissionDialog = LanguageUtils.createAudioPermissionDialog(this)
        // Kind 0 handles Allow and kind 1 handles Later in MainAudioPermissionClickListener.
        permissionDialog.findViewById<Button>(R.id.btn_allow).setOnClickListener(
            MainAudioPermissionClickListener(0, this)
        )
        permissionDialog.findViewById<Button>(R.id.btn_later).setOnClickListener(
            MainAudioPermissionClickListener(1, this)
        )
        permissionDialog.setOnKeyListener(PermissionDialogKeyListener)

        //Create camera permission dialog
        cameraPermissionDialog = LanguageUtils.createCameraPermissionDialog(this)
        // Allow closes the custom dialog first, then asks for CAMERA through the permissions
        // library. Only a grant opens the camera, and no rationale text is passed.
        cameraPermissionDialog.findViewById<Button>(R.id.btn_allow).setOnClickListener {
            cameraPermissionDialog.dismiss()
            Permissions.check(this, Manifest.permission.CAMERA, null, object : PermissionHandler() {
                override fun onGranted() = openCamera()
            })
        }
        // Later only closes the dialog.
        cameraPermissionDialog.findViewById<Button>(R.id.btn_later).setOnClickListener { cameraPermissionDialog.dismiss() }
        //Camera dialog key listener
        cameraPermissionDialog.setOnKeyListener(PermissionDialogKeyListener)

        //Show ads if it is not blocked
        if (!PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)) {
            // Non-premium users get the AdMob interstitial if tryShowInterstitial succeeds. When
            // it returns false, Facebook ads are loaded instead.
            if (!adMobUtils.tryShowInterstitial()) {
                facebookAdsUtils.loadAds()
            }
        }

        //Configure history recycler view
        val conversationLayoutManger = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_history).layoutManager = conversationLayoutManger
        // Nested scrolling is turned off, so the history list moves with its scrolling parent
        // instead of scrolling on its own.
        findViewById<RecyclerView>(R.id.recycler_history).isNestedScrollingEnabled = false
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.recycler_history), false)
        //History adapter
        historyAdapter = HistoryAdapter(1)
        //Set item click callback
        historyAdapter.callback = this@MainActivity
        //Adapter set
        findViewById<RecyclerView>(R.id.recycler_history).adapter = historyAdapter

        // A Handler built with no arguments binds to the main looper here, so DelayedCheckRunnable
        // runs on the UI thread about 2000 ms after onCreate.
        Handler().postDelayed(DelayedCheckRunnable(this@MainActivity), 2000)

        //Check for premium
        val isPremium = PreferenceHelper.getInstance(this@MainActivity).prefs.getBoolean("is_premium", false)
        // The pulsing remove-ads button is hidden for premium users and animated for everyone
        // else.
        if (isPremium) {
            findViewById<RelativeLayout>(R.id.layout_ripplepulse_toolbar).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.layout_ripplepulse_toolbar).visibility = View.VISIBLE
            findViewById<RipplePulseLayout>(R.id.layout_ripplepulse_toolbar).startRippleAnimation()
        }
        findViewById<RipplePulseLayout>(R.id.layout_ripplepulse_toolbar).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Rate-limited to one accepted tap per 2000 ms.
                if (isClickAllowed(this@MainActivity)) {
                    if (!billingReady) {
                        LanguageUtils.showToast(
                            this@MainActivity,
                            resources.getString(R.string.billing_not_initialized)
                        )
                    } else {
                        // Starts the purchase of the remove_ads product. billingClient is non-null
                        // once onCreate has run.
                        billingClient!!.purchase(this@MainActivity, "remove_ads")
                    }
                }
            }

        })
    }

    /**
     * Clears the pending flag when the window gets focus back. Losing focus changes nothing.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (windowFocusPending) {
                windowFocusPending = false
            }
        }
    }

    /**
     * Sets the clear dialog's texts from isPositiveFeedback, binds its buttons and shows it, so
     * callers must set isPositiveFeedback first. btn_close maps to kind 0 in ButtonClickListener,
     * which dismisses the dialog and clears a table. btn_later maps to kind 1, which only
     * dismisses it.
     */
    fun showRatingDialog() {
        val closeButton = ratingDialog.findViewById<Button>(R.id.btn_close)
        val submitButton = ratingDialog.findViewById<Button>(R.id.btn_later)
        val ratingTv = ratingDialog.findViewById<TextView>(R.id.et_review_why)
        closeButton.setOnClickListener(ButtonClickListener(0, this))
        submitButton.setOnClickListener(ButtonClickListener(1, this))

        //Initialize rating dialog text
        val questionTv = ratingDialog.findViewById<TextView>(R.id.tv_question)
        // True uses the rating_question_fb and rating_question pair, and false uses the
        // rating_question_us pair. The safe calls skip any text view that is missing.
        if (isPositiveFeedback) {
            questionTv?.text = resources.getString(R.string.rating_question_fb)
            ratingTv?.text = resources.getString(R.string.rating_question)
        } else {
            questionTv?.text = resources.getString(R.string.rating_question_us)
            ratingTv?.text = resources.getString(R.string.rating_question_us_explanation)
        }
        ratingDialog.show()
    }

    /**
     * Sets cameraOpened before starting CameraTranslation, so a later history refresh keeps the
     * panel's current visibility. Devices without any camera get a toast instead.
     */
    fun openCamera() {
        val cameraAvailable =
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        if (cameraAvailable) {
            cameraOpened = true
            val cameraIntent = Intent(this@MainActivity, CameraTranslation::class.java)
            startActivity(cameraIntent)
        } else {
            val prompt = resources.getString(R.string.cam_not_supported)
            LanguageUtils.showToast(this@MainActivity, prompt)
        }
    }


    /**
     * Builds a mailto: SENDTO intent so that only mail apps match, wraps it in a chooser and
     * starts it as a new task. A runtime error from startActivity and a missing handler both end
     * in the same no_app_for_email alert.
     */
    override fun sendFeedbackEmail() {
        val developerEmail = resources.getString(R.string.email_address)
        val developerEmailId = arrayOf(developerEmail)
        val subject = resources.getString(R.string.email_subject)
        val intent = Intent(
            Intent.ACTION_SENDTO, Uri.parse("mailto:")
        )
        intent.putExtra(Intent.EXTRA_EMAIL, developerEmailId)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, "")
        val chooser = Intent.createChooser(
            intent,
            resources.getString(R.string.send_email)
        )
        try {
            //Catch exceptions on starting email intent
            try {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(chooser)
            } catch (e: AndroidRuntimeException) {
                AlertDialog.Builder(this@MainActivity)
                    .setTitle(R.string.app_name)
                    .setMessage(resources.getString(R.string.no_app_for_email))
                    .setPositiveButton(
                        "OK", null
                    ).show()
            }
        } catch (e: ActivityNotFoundException) {
            AlertDialog.Builder(this@MainActivity)
                .setTitle(R.string.app_name)
                .setMessage(resources.getString(R.string.no_app_for_email))
                .setPositiveButton(
                    "OK", null
                ).show()
        }
    }

    /**
     * Builds a key by plain string joining: input "hello" with English and French gives
     * "helloEnglishFrench". A null part becomes "null", and so does a null output through
     * toString. Extras are keyed by name, so the order of the target and source code parameters
     * matters only to callers.
     */
    override fun openHistoryDetail(
        input: String?, output: String?,
        langNameSrc: String?, langNameTar: String?,
        langCodeTar: String?, langCodeSrc: String?
    ) {
        val outputWord = output.toString()
        primaryId = input + langNameSrc + langNameTar
        val detailIntent = Intent(
            this@MainActivity, HistoryDetailActivity::class.java
        )
        detailIntent.putExtra("outputWord", outputWord)
        detailIntent.putExtra("inputWord", input)
        detailIntent.putExtra("srcLangName", langNameSrc)
        detailIntent.putExtra("tarLangName", langNameTar)
        detailIntent.putExtra("tarLangCode", langCodeTar)
        detailIntent.putExtra("srcLangCode", langCodeSrc)
        detailIntent.putExtra("primaryId", primaryId)
        startActivity(detailIntent)
    }

    //Drawer UI controller
    @SuppressLint("RtlHardcoded")
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Every branch is rate-limited, so a second pick within 2000 ms is ignored. The method
        // returns true for every item, including unmatched ones.
        when (menuItem.itemId) {
            //History button
            R.id.nav_history -> if (isClickAllowed(this@MainActivity)) {
                // History closes the drawer before starting its screen, while settings and
                // bookmarks close it afterwards.
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
                val historyIntent = Intent(
                    this@MainActivity,
                    HistoryActivity::class.java
                )
                startActivity(historyIntent)
            }
            //Settings button
            R.id.nav_settings -> if (isClickAllowed(this@MainActivity)) {
                val settingsIntent = Intent(
                    this@MainActivity,
                    SettingsActivity::class.java
                )
                startActivity(settingsIntent)
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
            }

            //Bookmarks button
            R.id.nav_bookmark -> if (isClickAllowed(this@MainActivity)) {
                val bookmarkIntent = Intent(
                    this@MainActivity,
                    BookmarkActivity::class.java
                )
                startActivity(bookmarkIntent)
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
            }

            //Share button
            R.id.nav_share -> if (isClickAllowed(this@MainActivity)) {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
                val app = applicationContext
                // The shared text carries the store link built from this app's package name.
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Use one of the best All Language Translator\n$uri"
                )
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        resources.getString(R.string.shareTitle)
                    )
                )
            }

            // Rate button
            R.id.nav_rate -> if (isClickAllowed(this@MainActivity)) {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
                // A new DialogRating is created on each pick with the "drawer" argument and shown
                // under the tag "show".
                dialogRating = DialogRating.newInstance("drawer");
                ratingFragmentManager = supportFragmentManager
                dialogRating.show(ratingFragmentManager, "show")
            }

            R.id.nav_feedback -> if (isClickAllowed(this@MainActivity)) {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
                // False makes the clear dialog use the rating_question_us texts and clear the
                // conversation table when btn_close is tapped.
                isPositiveFeedback = false
                showRatingDialog()
            }
            R.id.nav_like -> if (isClickAllowed(this@MainActivity)) {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
                // True selects the other texts and makes btn_close clear the history table.
                isPositiveFeedback = true
                showRatingDialog()
            }
        }

        return true
    }

    /**
     * Scans the running services for a matching class name. Any exception is logged and counted as
     * not running. From Android 8, getRunningServices lists only the caller's own services, which
     * still covers ClipBoardManagerService.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //TinyDB callbacks
    fun getTinyDbData() {
        // Loads the six language preferences. A missing or empty value is replaced by an
        // English-to-French default (English/en/US, French/fr/FR) and written back, so later reads
        // find it. Example: a fresh install ends with src_lang_code en and tar_lang_code fr
        // stored.
        sourceLangName = PreferenceHelper.getInstance(this)
            .prefs.getString("src_lang_name", "")
        if (sourceLangName == null || sourceLangName == ""
        ) {
            sourceLangName = "English"
            PreferenceHelper.getInstance(this)
                .putString("src_lang_name", sourceLangName)
        }
        sourceLangCode = PreferenceHelper.getInstance(this)
            .prefs.getString("src_lang_code", "")
        if (sourceLangCode == null || sourceLangCode == ""
        ) {
            sourceLangCode = "en"
            PreferenceHelper.getInstance(this)
                .putString("src_lang_code", sourceLangCode)
        }
        sourceCountryCode = PreferenceHelper.getInstance(this)
            .prefs.getString("src_country_code", "")
        if (sourceCountryCode == null || sourceCountryCode == ""
        ) {
            sourceCountryCode = "US"
            PreferenceHelper.getInstance(this)
                .putString("src_country_code", sourceCountryCode)
        }
        targetLangName = PreferenceHelper.getInstance(this)
            .prefs.getString("tar_lang_name", "")
        if (targetLangName == null || targetLangName == ""
        ) {
            targetLangName = "French"
            PreferenceHelper.getInstance(this).putString("tar_lang_name", targetLangName)
        }
        targetLangCode = PreferenceHelper.getInstance(this)
            .prefs.getString("tar_lang_code", "")
        if (targetLangCode == null || targetLangCode == ""
        ) {
            targetLangCode = "fr"
            PreferenceHelper.getInstance(this).putString("tar_lang_code", targetLangCode)
        }
        targetCountryCode = PreferenceHelper.getInstance(this)
            .prefs.getString("tar_country_code", "")
        if (targetCountryCode == null || targetCountryCode == ""
        ) {
            targetCountryCode = "FR"
            PreferenceHelper.getInstance(this)
                .putString("tar_country_code", targetCountryCode)
        }
        // skipTinyDbLoad suppresses the UI refresh for one call only: the else branch resets it,
        // so the next call refreshes again. The defaults above are applied in both cases.
        if (!skipTinyDbLoad) {
            val srcLangName = sourceLangName
            val tarLangName = targetLangName
            val srcLangCode = sourceLangCode
            val tarLangCode = targetLangCode
            findViewById<TextView>(R.id.tvSrcLang).text = srcLangName
            findViewById<TextView>(R.id.tvTarLang).text = tarLangName
            sourceLangCode = srcLangCode
            targetLangCode = tarLangCode
            sourceLangName = srcLangName
            targetLangName = tarLangName
            // Positions are looked up in the LanguageUtils language list. A code that is not in
            // the list gives indexOf -1, which is stored as it is.
            val languageList = LanguageUtils.getLanguages()
            val languageCodes = ArrayList<String>()
            for (langModel: LanguageModel in languageList) {
                languageCodes.add(langModel.langCode)
            }
            val tarIndex = languageCodes.indexOf(tarLangCode)
            val srcIndex = languageCodes.indexOf(srcLangCode)
            PreferenceHelper.getInstance(this).putInt(
                "src_lang_position",
                srcIndex
            )
            PreferenceHelper.getInstance(this).putInt(
                "tar_lang_position",
                tarIndex
            )
            val hasInput =
                findViewById<TextView>(R.id.et_input_main).text.toString().trim().isNotEmpty()
            // Mic visibility is recomputed only when the input box is empty.
            if (!hasInput) updateMicVisibility()
        } else {
            skipTinyDbLoad = false
        }
    }

    @SuppressLint("RestrictedApi")
    fun updateMicVisibility() {
        //Enable or disable mic layout
        val langCode = sourceLangCode.toString()
        // The mic entry is shown only if speech-to-text is available for the current source code.
        // A null code reaches this check as "null".
        if (LanguageUtils.isSttAvailable(langCode)) {
            findViewById<RelativeLayout>(R.id.view_input_mic)
                .visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.view_input_mic)
                .visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    override fun updateBookmark(primaryId: Int, liked: Boolean) {

        // Writes the bookmark flag through the history DAO. Only adding a bookmark shows a toast.
        appDataBase?.historyDao()?.setBookmark(primaryId, liked)
        if (liked) {
            LanguageUtils.showToast(
                this,
                resources.getString(R.string.bookmark_saved)
            )
        }
    }

    override fun showAdChoices() {
        // Slider adapter callback that makes the slider visible.
        findViewById<SliderView>(R.id.ad_choices_container).visibility = View.VISIBLE;
    }

    /**
     * Hides the slider and stops its auto-cycling.
     */
    override fun hideAdChoices() {
        findViewById<SliderView>(R.id.ad_choices_container).visibility = View.GONE;
        findViewById<SliderView>(R.id.ad_choices_container).stopAutoCycle();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 is treated as the language picker. Any other code goes to billing first.
        if (requestCode == 3) {
            super.onActivityResult(requestCode, resultCode, data)
            // A cancelled pick leaves the languages unchanged. Otherwise data must be non-null, or
            // the !! throws.
            if (resultCode == RESULT_CANCELED) return
            val source = data!!.getStringExtra("source")
            val language = data.getStringExtra("language_name")
            val languageCode = data.getStringExtra("language_code")
            val countryCode = data.getStringExtra("country_code")
            // Only the exact source "Translate From" updates the source side. Any other value,
            // including null, updates the target.
            if (source == "Translate From") {
                sourceLangName = language
                sourceLangCode = languageCode
                sourceCountryCode = countryCode
                findViewById<TextView>(R.id.tvSrcLang).text = sourceLangName
                PreferenceHelper.getInstance(this)
                    .putString("src_country_code", sourceCountryCode)
                PreferenceHelper.getInstance(this)
                    .putString("src_lang_name", sourceLangName)
                PreferenceHelper.getInstance(this)
                    .putString("src_lang_code", sourceLangCode)
            } else {
                targetLangName = language
                findViewById<TextView>(R.id.tvTarLang).text = targetLangName
                targetLangCode = languageCode
                targetCountryCode = countryCode
                PreferenceHelper.getInstance(this)
                    .putString("tar_country_code", targetCountryCode)
                PreferenceHelper.getInstance(this)
                    .putString("tar_lang_name", targetLangName)
                PreferenceHelper.getInstance(this)
                    .putString("tar_lang_code", targetLangCode)
                // The target choice is also stored under the clip_board_tar_lang and
                // clip_board_tar_code keys.
                PreferenceHelper.getInstance(this)
                    .putString("clip_board_tar_lang", language)
                PreferenceHelper.getInstance(this)
                    .putString("clip_board_tar_code", languageCode)
            }
        } else {
            // Billing consumes its own results, and only results it does not handle reach super.
            if (!billingClient!!.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Back closes an open drawer first. Otherwise it shows the exit dialog built in onCreate.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
        } else {
            exitDialog?.show()
            val exitYesButton = exitDialog?.findViewById<Button>(R.id.btn_exit)
            // The buttons are bound again on every show: kind 0 is the exit button and kind 1 the
            // cancel button in MainExitClickListener.
            exitYesButton?.setOnClickListener(MainExitClickListener(0, this))
            //Later
            val exitNoButton = exitDialog?.findViewById<Button>(R.id.btn_cancel)
            exitNoButton?.setOnClickListener(MainExitClickListener(1, this))
            val isPremiumUpgraded = PreferenceHelper.getInstance(this)
                .prefs.getBoolean(
                    "is_premium",
                    false
                )
            // Premium users see the exit dialog without its ad area.
            if (isPremiumUpgraded) {
                exitDialog?.findViewById<RelativeLayout>(R.id.ad_layout_dialog)
                    ?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Rating fragment callback that opens the store page.
     */
    override fun onPlayStoreRequested() {
        openPlayStore()
    }

    fun openPlayStore() {
        // Opens this package's store page through a plain https URL with ACTION_VIEW.
        val uri =
            Uri.parse("https://play.google.com/store/apps/details?id=" + applicationContext.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here keeps its window from outliving the activity, and the billing
        // connection is released after that.
        if (exitDialog != null) {
            exitDialog?.dismiss()
            exitDialog = null
        }
        billingClient?.release()
    }

    override fun onInterstitialAdClose() {
        // Waits 700 ms after an AdMob interstitial closes, then runs InterstitialCloseRunnable on
        // the main thread.
        Handler().postDelayed(InterstitialCloseRunnable(this), 700)
    }

    override fun onFbInterstitialAdClose() {
        // The same delayed handling, also 700 ms, for a closed Facebook interstitial.
        Handler().postDelayed(InterstitialCloseRunnable(this), 700)
    }

    override fun onInterstitialAdFailed() {
        // When the AdMob interstitial fails, a Facebook interstitial helper is created with this
        // activity as its listener. The instance is not stored.
        FacebookAdsUtils(
            this@MainActivity,
            this@MainActivity,
            AdType.INTER_FB
        )
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Set to true on every resume.
     */
    var resumed = true

    override fun onResume() {
        super.onResume()
        resumed = true
        // Reads the languages again, so choices made on other screens show up when the user
        // returns here.
        getTinyDbData()
        // Magic-view mode shows tab_view with its translation tab active. Otherwise tab_view_two
        // is shown with its own translation tab active.
        if (isMagicView) {
            findViewById<TextView>(R.id.tv_conversation_tab_title).setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.tab_inactive
                )
            )
            findViewById<ImageView>(R.id.iv_tab_mic)
                .setImageResource(R.drawable.ic_mic)
            findViewById<ImageView>(R.id.iv_tab_magic)
                .setImageResource(R.drawable.ic_magic)
            findViewById<TextView>(R.id.tv_magic_tab_title).setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.tab_inactive
                )
            )
            findViewById<TextView>(R.id.tv_translation_tab_title).setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.tab_active
                )
            )
            findViewById<ImageView>(R.id.iv_tab_translation)
                .setImageResource(R.drawable.ic_linear_scale_black_24dp)
            findViewById<LinearLayout>(R.id.tab_view_two).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tab_view).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.tab_view_two).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tab_view).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_tab_translation_two)
                .setImageResource(R.drawable.ic_linear_scale_black_24dp)
            findViewById<TextView>(R.id.tv_translation_tab_title_two).setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.tab_active
                )
            )
            findViewById<ImageView>(R.id.iv_tab_mic_two)
                .setImageResource(R.drawable.ic_mic)
            findViewById<TextView>(R.id.tv_conversation_tab_title_two).setTextColor(
                ContextCompat.getColor(this@MainActivity, R.color.tab_inactive)
            )
        }
    }

    /**
     * Ad callbacks that need no handling on this screen.
     */
    override fun onAdOpened() {}

    override fun onFbInterstitialAdFailed() {}

    override fun onFbInterstitialAdLoaded() {}

    override fun onInterstitialAdLoaded() {}
}
