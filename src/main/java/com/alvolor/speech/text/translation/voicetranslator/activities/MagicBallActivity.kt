/*
 * Guides the user through two system grants, drawing over other apps and then an accessibility
 * service, and then shows a screen for choosing source and target languages and switching
 * TouchTranslatorService on or off. onCreate seeds default language preferences and picks the
 * first permission step. btn_next opens the matching system settings screen, and onActivityResult
 * moves the overlay step on to the accessibility step. The shared on/off state is the
 * "enable_magic" preference: enableMagic, the toggle and ServiceToggleEvent write it, onResume
 * reads it back, and setRippleState mirrors it on screen. The launching intent must carry a
 * "source" extra, which onBackPressed uses to decide where back leads.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alvolor.speech.text.translation.voicetranslator.views.RipplePulseLayout

import com.alvolor.speech.text.translation.voicetranslator.R
import com.alvolor.speech.text.translation.voicetranslator.services.RecognizeTextService
import com.alvolor.speech.text.translation.voicetranslator.services.TouchTranslatorService

import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.FacebookAdsUtils
import app.conversation.adlist.AccessibilityCheckRunnable
import app.conversation.adlist.NativeAdListener
import app.conversation.adlist.FacebookAdListener
import app.ui.ids.events.ServiceToggleEvent
import app.ui.ids.utils.LanguageUtils
import app.ui.ids.utils.PreferenceHelper


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.ids.utils.AppUtils

class MagicBallActivity : BaseActivity(), View.OnClickListener {

    // Views of activity_magic_ball
    private val tv_src_lang_magic: TextView get() = findViewById(R.id.tv_src_lang_magic)
    /**
     * Each getter calls findViewById on every access instead of caching a reference, so these can
     * be read only after setContentView in onCreate has inflated the layout.
     */
    private val tv_tar_lang_magic: TextView get() = findViewById(R.id.tv_tar_lang_magic)
    private val tv_skip: TextView get() = findViewById(R.id.tv_skip)
    private val view_toggle_service: View get() = findViewById(R.id.view_toggle_service)
    private val iv_toolbar_magic: ImageView get() = findViewById(R.id.iv_toolbar_magic)
    private val btn_next: Button get() = findViewById(R.id.btn_next)
    private val layout_over_lay_permission: View get() = findViewById(R.id.layout_over_lay_permission)
    private val layout_accessibility_permission: View get() = findViewById(R.id.layout_accessibility_permission)
    private val layout_permissions: View get() = findViewById(R.id.layout_permissions)
    private val toolbar_magic: View get() = findViewById(R.id.toolbar_magic)
    private val layout_magic_ball_main: View get() = findViewById(R.id.layout_magic_ball_main)
    private val admob_layout_native_magic: FrameLayout get() = findViewById(R.id.admob_layout_native_magic)
    private val ripple_layout_button_on: RipplePulseLayout get() = findViewById(R.id.ripple_layout_button_on)
    private val ripple_layout_button_off: RipplePulseLayout get() = findViewById(R.id.ripple_layout_button_off)


    /**
     * Created on the main thread and bound to its looper; it is used only to post
     * AccessibilityCheckRunnable 500 ms after the accessibility settings screen is opened.
     */
    private var handler = Handler()
    /**
     * Decides what btn_next does: false opens the overlay permission screen, true opens
     * accessibility settings.
     */
    private var overlayGranted = false
    /**
     * In-memory copy of the "enable_magic" preference; every write to one is paired with a write
     * to the other.
     */
    private var magicEnabled = false
    /**
     * Holds the "source" extra; the value "activity" makes back behave normally.
     */
    private lateinit var origin: String

    /**
     * Initialised only in showMainLayout and only for non-premium users, so it must not be read on
     * other paths.
     */
    private lateinit var adMobUtils: AdManager
    private lateinit var facebookAdsUtils: FacebookAdsUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magic_ball)
        val extras = intent.extras
        // Both !! operators make a missing extras bundle or a missing "source" key throw at
        // startup.
        origin = extras!!.getString("source")!!
        // Each of the six language preferences gets a default when it is absent or empty:
        // English/en/US for the source and French/fr/FR for the target. Only the two names are
        // shown; the codes are just stored.
        var srcName = PreferenceHelper.getInstance(this).prefs.getString("src_lang_name", "")
        if (srcName == null || srcName == "") {
            srcName = "English"
            PreferenceHelper.getInstance(this).putString("src_lang_name", "English")
        }
        tv_src_lang_magic.text = srcName

        val srcCode = PreferenceHelper.getInstance(this).prefs.getString("src_lang_code", "")
        if (srcCode == null || srcCode == "") {
            PreferenceHelper.getInstance(this).putString("src_lang_code", "en")
        }

        val srcCountryCode = PreferenceHelper.getInstance(this).prefs.getString("src_country_code", "")
        if (srcCountryCode == null || srcCountryCode == "") {
            PreferenceHelper.getInstance(this).putString("src_country_code", "US")
        }

        var tarLang = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_name", "")
        if (tarLang == null || tarLang == "") {
            tarLang = "French"
            PreferenceHelper.getInstance(this).putString("tar_lang_name", "French")
        }
        tv_tar_lang_magic.text = tarLang

        val tarCode = PreferenceHelper.getInstance(this).prefs.getString("tar_lang_code", "")
        if (tarCode == null || tarCode == "") {
            PreferenceHelper.getInstance(this).putString("tar_lang_code", "fr")
        }

        val tarCountryCode = PreferenceHelper.getInstance(this).prefs.getString("tar_country_code", "")
        if (tarCountryCode == null || tarCountryCode == "") {
            PreferenceHelper.getInstance(this).putString("tar_country_code", "FR")
        }

        // Below API 23 the overlay grant comes with installation, so the code goes straight to the
        // accessibility check. On newer versions without the grant nothing on screen changes here,
        // and btn_next will request the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                overlayGranted = false
            } else checkPermissions()
        } else {
            checkPermissions()
        }

        // All six views share this activity as their listener, and onClick dispatches on the view
        // id.
        tv_skip.setOnClickListener(this)
        view_toggle_service.setOnClickListener(this)
        tv_src_lang_magic.setOnClickListener(this)
        tv_tar_lang_magic.setOnClickListener(this)
        iv_toolbar_magic.setOnClickListener(this)
        btn_next.setOnClickListener(this)
    }

    /**
     * Called only once overlay drawing is allowed. If AppUtils.isAccessibilityServiceEnabled
     * passes, the permission screens are skipped; otherwise the accessibility step is shown and
     * overlayGranted is set so that btn_next moves on to it.
     */
    fun checkPermissions() {
        if (AppUtils.isAccessibilityServiceEnabled(this@MagicBallActivity)) {
            showMainLayout()
        } else {
            layout_over_lay_permission.visibility = View.GONE
            layout_accessibility_permission.visibility = View.VISIBLE
            overlayGranted = true
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.btn_next) {
                if (!overlayGranted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The package: URI opens the overlay setting for this app only; the
                        // outcome comes back to onActivityResult under code 110.
                        val serviceIntent =
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + packageName)
                            )
                        // request code 110: overlay permission screen
                        startActivityForResult(serviceIntent, 110)
                    }
                } else {
                    // onActivityResult has no branch for request code 21, so returning from
                    // accessibility settings changes nothing there; onResume still runs on return.
                    try {
                        startActivityForResult(
                            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
                            21
                        )
                        handler.postDelayed(AccessibilityCheckRunnable(this), 500)
                    } catch (e: Exception) {
                        // Any exception is only printed, and the screen stays on the accessibility
                        // step.
                        e.printStackTrace()
                    }
                }
            } else if (v.id == R.id.tv_skip) {
                // Skipping shows the main screen without the accessibility check; enableMagic
                // brings the permission screens back if the service is still disabled.
                showMainLayout()
            } else if (v.id == R.id.view_toggle_service) {
                // Turning on goes through enableMagic, which may refuse. Turning off clears the
                // flag and preference and stops both RecognizeTextService and
                // TouchTranslatorService.
                if (!magicEnabled) {
                    enableMagic()
                } else {
                    magicEnabled = false
                    PreferenceHelper.getInstance(this).putBoolean("enable_magic", magicEnabled)
                    setRippleState(magicEnabled)
                    stopService(Intent(this, RecognizeTextService::class.java))
                    stopService(Intent(this, TouchTranslatorService::class.java))
                }
            } else if (v.id == R.id.tv_src_lang_magic) {
                // The label passed here is what onActivityResult compares against "Translate From"
                // to tell a source pick from a target pick.
                LanguageUtils.openLanguagePicker(this, "Translate From")
            } else if (v.id == R.id.tv_tar_lang_magic) {
                LanguageUtils.openLanguagePicker(this, "Translate To")
            } else if (v.id == R.id.iv_toolbar_magic) {
                onBackPressed()
            }
        }
    }

    private fun showMainLayout() {
        layout_permissions.visibility = View.GONE
        toolbar_magic.visibility = View.VISIBLE
        layout_magic_ball_main.visibility = View.VISIBLE
        // Ads load only when "is_premium" is false; the inner test reads the same preference
        // again.
        if (!PreferenceHelper.getInstance(this@MagicBallActivity).prefs.getBoolean("is_premium", false)) {
            // Every call builds new ad helpers, replacing any created by an earlier call.
            adMobUtils = AdManager(this)
            facebookAdsUtils = FacebookAdsUtils(this)
            if (!PreferenceHelper.getInstance(this@MagicBallActivity).prefs.getBoolean("is_premium", false)) {
                adMobUtils.loadSettingsNativeAd(
                    admob_layout_native_magic,
                    R.layout.native_ad,
                    AdPlacement.NATIVE_SETTINGS
                )
                adMobUtils.listener = NativeAdListener(admob_layout_native_magic)
                facebookAdsUtils.facebookAdListener = FacebookAdListener(this@MagicBallActivity)
            }
        }
    }

    override fun onBackPressed() {
        // Any other origin launches MainActivity with NEW_TASK and CLEAR_TASK, which clears the
        // current task, this activity included, so super is not called.
        if (origin == "activity") {
            super.onBackPressed()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs again after returning from either settings screen, so the toggle follows the
        // stored flag. setRippleState still shows "off" if accessibility has since been disabled.
        magicEnabled = PreferenceHelper.getInstance(this).prefs.getBoolean("enable_magic", false)
        setRippleState(magicEnabled)
        if (magicEnabled) {
            try {
                // If the flag says on but the service is gone, enableMagic restarts it, or shows
                // the permission screens if accessibility was revoked.
                if (!isServiceRunning(TouchTranslatorService::class.java)) {
                    enableMagic()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            // The match is by fully qualified class name. On newer Android versions
            // getRunningServices reports only the caller's own services, which is enough here. Any
            // exception leads to false.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The grant is read again with canDrawOverlays and resultCode is ignored. On
                // success the accessibility step is shown without first checking whether that
                // service is already enabled.
                if (!Settings.canDrawOverlays(this)) {
                    LanguageUtils.showToast(this, "Permission denied")
                    overlayGranted = false
                } else {
                    overlayGranted = true
                    layout_over_lay_permission.visibility = View.GONE
                    layout_accessibility_permission.visibility = View.VISIBLE
                }
            }
        }
        // request code 3: language picker result
        if (requestCode == 3) {
            super.onActivityResult(requestCode, resultCode, data)
            // Any result other than RESULT_CANCELED counts as a pick, and data!! requires an
            // intent to have been returned.
            if (resultCode != Activity.RESULT_CANCELED) {
                val source = data!!.getStringExtra("source")
                val languageName = data.getStringExtra("language_name")
                val languageCode = data.getStringExtra("language_code")
                val countryCode = data.getStringExtra("country_code")
                // Any other source value, null included, updates the target. For example,
                // "Translate To" with "German" writes German to tar_lang_name and to
                // clip_board_tar_lang.
                if (source == "Translate From") {
                    PreferenceHelper.getInstance(this).putString("src_country_code", countryCode)
                    PreferenceHelper.getInstance(this).putString("src_lang_name", languageName)
                    PreferenceHelper.getInstance(this).putString("src_lang_code", languageCode)
                    tv_src_lang_magic.text = languageName
                } else {
                    PreferenceHelper.getInstance(this).putString("tar_country_code", countryCode)
                    PreferenceHelper.getInstance(this).putString("tar_lang_name", languageName)
                    PreferenceHelper.getInstance(this).putString("tar_lang_code", languageCode)
                    // Only a target pick is copied into the clip_board_* keys; a source pick has
                    // no such copy.
                    PreferenceHelper.getInstance(this).putString("clip_board_tar_lang", languageName)
                    PreferenceHelper.getInstance(this).putString("clip_board_tar_code", languageCode)
                    tv_tar_lang_magic.text = languageName
                }
            }
        }
    }

    private fun setRippleState(state: Boolean) {
        // The "on" ripple shows only when enabled is requested and
        // AppUtils.isAccessibilityServiceEnabled also passes. Either way, exactly one ripple is
        // visible and animating.
        if (state && AppUtils.isAccessibilityServiceEnabled(
                this
            )
        ) {
            ripple_layout_button_on.visibility = View.VISIBLE
            ripple_layout_button_on.startRippleAnimation()
            ripple_layout_button_off.visibility = View.GONE
            ripple_layout_button_off.stopRippleAnimation()
        } else {
            ripple_layout_button_on.visibility = View.GONE
            ripple_layout_button_on.stopRippleAnimation()
            ripple_layout_button_off.visibility = View.VISIBLE
            ripple_layout_button_off.startRippleAnimation()
        }
    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onStart and
     * onStop. It turns the toggle off and updates the preference and ripple, but stops no service
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceToggleEvent(event: ServiceToggleEvent) {
        magicEnabled = false
        PreferenceHelper.getInstance(this).putBoolean("enable_magic", magicEnabled)
        setRippleState(magicEnabled)
    }

    private fun enableMagic() {
        // If AppUtils.isAccessibilityServiceEnabled fails, nothing is started and the flag stays
        // unchanged. The permission screens are shown again instead.
        if (AppUtils.isAccessibilityServiceEnabled(this)) {
            // Only TouchTranslatorService is started on this path; the stored flag makes onResume
            // restart it later if it stops.
            magicEnabled = true
            PreferenceHelper.getInstance(this).putBoolean("enable_magic", magicEnabled)
            setRippleState(magicEnabled)
            startService(Intent(this, TouchTranslatorService::class.java))
        } else {
            layout_permissions.visibility = View.VISIBLE
            layout_magic_ball_main.visibility = View.GONE
            toolbar_magic.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Events posted while the activity is stopped are not received. onResume re-reads
        // "enable_magic", so the toggle still catches up with any change made meanwhile.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's home button follows the same origin rule as the back key.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
