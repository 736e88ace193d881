/*
 * Switches the field to capital-letter input and moves the cursor to the end of its text.
 */
package uz.myid.android.sdk

import android.text.InputType
import android.widget.EditText

class PasswordFieldSetup(val editText: EditText) : Function0<Unit> {
    override fun invoke() {
        editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        val editable = editText.text
        editText.setSelection(editable?.length ?: 0)
    }
}
