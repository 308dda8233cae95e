/*
 * Dismisses the dialog whose button was clicked.
 */
package app.createrecipe

import android.content.DialogInterface

/**
 * Default dismiss click listener.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
