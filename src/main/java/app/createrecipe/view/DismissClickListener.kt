/*
 * Dialog button listener that dismisses its dialog; callers share the single DISMISS_LISTENER
 * instance from the companion.
 */
package app.createrecipe.view

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        val DISMISS_LISTENER = DismissClickListener()
    }
}
