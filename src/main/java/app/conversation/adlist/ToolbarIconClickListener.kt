package app.conversation.adlist

import android.view.View
import com.alvolor.speech.text.translation.voicetranslator.activities.MainActivity

/**
 * The home screen's toolbar icon opens or closes the drawer.
 */
class ToolbarIconClickListener(private val activity: MainActivity) : View.OnClickListener {
    /**
     * Whether it opens or closes depends on the drawer's state at tap time.
     */
    override fun onClick(v: View?) {
        MainActivity.toggleDrawer(activity)
    }
}
