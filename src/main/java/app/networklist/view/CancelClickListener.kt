/*
 * Dialog button listener that cancels the dialog it was clicked in.
 */
package app.networklist.view

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.cancel()
    }
}
