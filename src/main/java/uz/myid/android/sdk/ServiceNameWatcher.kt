package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

/** The add-service screen's service name field: each change checks the form again. */
class ServiceNameWatcher(private val fragment: AddServiceFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.validateInput()
    }
}
