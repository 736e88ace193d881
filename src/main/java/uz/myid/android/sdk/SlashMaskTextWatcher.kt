/*
 * Keeps an edit text in slash-separated groups of at most two characters, such as 12/34. After
 * each change, text with any longer group is replaced by the last accepted text. Otherwise a slash
 * is appended once the first group reaches two characters. isUpdating stops the watcher from
 * reacting to its own setText calls.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText

class SlashMaskTextWatcher(editText: AppCompatEditText) : TextWatcher {

    var isUpdating: Boolean = false
    var previousText: String? = null
    var skipNextChange: Boolean = false
    val editText: EditText = editText

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable?) {
        if (isUpdating) return
        val split = editText.text.toString().split("/")
        var correct = true
        split.forEach {
            // Any group over two characters fails the check, e.g. 123 or 12/345.
            if (it.length > 2) {
                correct = false
            }
        }
        if (correct.not()) {
            editText.setText(previousText)
            editText.setSelection(editText.text.length)
            return
        }
        // A new key listener holding this watcher is set on every accepted change.
        editText.setOnKeyListener(BackspaceKeyListener(this))
        isUpdating = true
        // When skipNextChange is set, the change is recorded without adding a slash and the flag
        // is cleared.
        if (skipNextChange) {
            previousText = editText.text.toString()
            skipNextChange = false
        } else {
            val currentText = editText.text.toString()
            // (length + 1) % 3 == 0 holds at lengths 2, 5, 8 and so on. Without a slash, lengths
            // above 2 have already been rejected, so only "12" triggers this and becomes "12/".
            val length = (currentText.length + 1) % 3 == 0
            if (length && currentText.split("/").size <= 1) {
                editText.setText("${editText.text.toString()}/")
                editText.setSelection(editText.text.length)
            }
            previousText = editText.text.toString()
        }
        isUpdating = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
