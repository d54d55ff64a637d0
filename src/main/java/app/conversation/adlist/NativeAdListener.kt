package app.conversation.adlist

import android.view.View
import app.ads.AdManager

/**
 * Shows a native ad's place while it has an ad, and hides it once the ad is released.
 */
class NativeAdListener(private val adLayout: View?) : AdManager.AdViewListener {
    /**
     * A null layout is allowed; both calls then do nothing.
     */
    override fun onAdShown() {
        adLayout?.visibility = View.VISIBLE
    }

    /**
     * GONE, not INVISIBLE, so the empty place takes no room.
     */
    override fun onAdReleased() {
        adLayout?.visibility = View.GONE
    }
}
