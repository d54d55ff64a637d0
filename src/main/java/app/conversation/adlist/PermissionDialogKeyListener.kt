/*
 * A shared stateless key listener that dismisses a dialog when Back is released.
 */
package app.conversation.adlist

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back closes the dialog it is set on.
 */
object PermissionDialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-up acts. Key-down returns false and passes on, while returning true on key-up
        // consumes the event so no further back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            return true
        }
        return false
    }
}
