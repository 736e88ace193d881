package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class RefreshTextWatcher(val owner: CreditMicrodebtFormFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Revalidates the whole form after every applied edit, including deletions that leave the
        // field empty.
        owner.validateForm()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
