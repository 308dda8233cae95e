/*
 * Dialog button listener that cancels the dialog whose button was clicked.
 */
package app.refrigerator.search

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.cancel()
    }
}
