/*
 * Opens the Google app's store page through a market: link to the Play Store app. If no app can
 * handle that link, it opens the same page over https instead.
 */
package app.conversation.adlist

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Voice input needs the Google app: this opens its store page.
 */
class InstallClickListener(private val context: Context, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.googlequicksearchbox")))
        } catch (e: ActivityNotFoundException) {
            // Runs only when nothing handles the market: scheme. An ActivityNotFoundException
            // thrown here is not caught.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")))
        }
    }
}
