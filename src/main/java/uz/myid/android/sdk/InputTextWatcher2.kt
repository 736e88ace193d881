package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.myid.android.sdk.AddCardFragment.Companion.updateSubmitState

class InputTextWatcher2(private val host: AddCardFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Recomputes the submit state after every edit except a null Editable.
     */
    override fun afterTextChanged(s: Editable?) {
        // Используем let для вызова метода updateSubmitState только если s не null.
        s?.let { host.updateSubmitState() }
    }
}
