/*
 * Dialog button listener that cancels its dialog; callers share the single CANCEL_LISTENER
 * instance from the companion.
 */
package app.createrecipe.view

import android.content.DialogInterface

class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    companion object {
        val CANCEL_LISTENER = CancelClickListener()
    }
}
