package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Reports each edit of an amount field to a [StatusCallback]: an emptied field calls onSuccess
 * (the amount is reset), any other text is handed to onError as typed.
 */
object AmountWatcher {
    fun attach(editText: EditText, callback: StatusCallback) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                if (text.isBlank()) callback.onSuccess() else callback.onError(text)
            }
        })
    }
}

/** The same amount watcher attached from the field itself. */
fun EditText.addAmountWatcher(callback: StatusCallback) = AmountWatcher.attach(this, callback)
