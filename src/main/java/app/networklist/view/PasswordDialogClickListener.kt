/*
 * Positive-button listener that reads the password and custom-name fields as plain strings at
 * click time and passes both to the supplied callback, whichever button was pressed.
 */
package app.networklist.view

import android.content.DialogInterface
import android.widget.EditText

internal class PasswordDialogClickListener(
    private val onOk: (password: String, customName: String) -> Unit,
    private val passwordEditText: EditText,
    private val customNameEditText: EditText
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        onOk(passwordEditText.text.toString(), customNameEditText.text.toString())
    }
}
