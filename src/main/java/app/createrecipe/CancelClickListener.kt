/*
 * Cancels the dialog whose button was clicked.
 */
package app.createrecipe

import android.content.DialogInterface

/**
 * Default cancel click listener.
 */
object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
