package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

internal class MfoTextWatcher(private val binding: RequisitePayBinding, private val fragment: RequisitePayFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The check fires once at exactly 5 characters; mfoRequested stops a repeat request for
        // the same text.
        if (s != null && s.length == 5 && !fragment.mfoRequested) {
            fragment.mfoRequested = true
            fragment.viewModel.checkMfo(s.toString())
        } else {
            fragment.mfoRequested = false
            // Any other state resets the request flag and clears the bank name of the last check;
            // the user's input is kept.
            binding.R.text = ""
        }
    }
}
