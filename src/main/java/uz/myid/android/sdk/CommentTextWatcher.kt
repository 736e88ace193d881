package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

/**
 * Watches the payment-purpose (comment) field of the requisite form and re-runs the submit check
 * after each edit.
 */
class CommentTextWatcher(private val fragment: RequisitePayFragment2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitState()
    }
}
