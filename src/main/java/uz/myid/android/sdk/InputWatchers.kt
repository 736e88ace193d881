package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Watches of a text field that report each change to a [StatusCallback]. */
object InputWatchers {
    /** onSuccess: the field was cleared; onError: the field holds text (given without changes). */
    interface StatusCallback {
        fun onSuccess()
        fun onError(text: String)
    }
}

/** Reports each change of the field's text to the callback: empty text as onSuccess, other text as onError. */
fun watchTextInput(editText: EditText, callback: InputWatchers.StatusCallback) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            if (text.isBlank()) callback.onSuccess() else callback.onError(text)
        }
    })
}
