/*
 * Checkbox listener that shows or masks an EditText's text. Checked removes the password
 * transformation and unchecked restores it. The cursor is then put back after the last character.
 */
package app.networklist.view

import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText

internal class PasswordVisibilityListener(
    private val text: EditText
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val transformationMethod = when (isChecked) {
            true -> null
            else -> PasswordTransformationMethod()
        }
        text.transformationMethod = transformationMethod
        text.setSelection(text.length())
    }
}
