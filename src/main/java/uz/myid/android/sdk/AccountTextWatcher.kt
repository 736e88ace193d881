/*
 * Reacts to edits of the watched text on a requisite payment screen. It toggles the fragment's
 * commission visibility from the currency PanUtils derives, and launches checkAccountCoroutine in
 * the view model scope once the text is 20 characters long. The fragment's isCheckingAccount flag
 * is shared state that stops repeated launches.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.checkAccountCoroutine
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.showAlert
import uz.anormobile.retail.R

class AccountTextWatcher(
    val screen: RequisitePayBinding,
    val fragment: RequisitePayFragment
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // A sender number of exactly 23402 shows the alert and skips every later step, so neither
        // the commission nor the check is touched.
        if (screen.senderNumber.text.toString() == "23402") {
            fragment.showAlert(fragment.getString(R.string.launch_to_budget_page), null, null)
            return
        }
        // Below 8 characters the commission stays visible; at 8 or more only a non-UZS currency
        // hides it.
        if (editable != null && editable.length >= 8) {
            val currency = PanUtils.getCurrencyFromPan(editable.toString())
            if (currency != "UZS") {
                fragment.isCommissionVisible.set(false)
            } else {
                fragment.isCommissionVisible.set(true)
            }
        } else {
            fragment.isCommissionVisible.set(true)
        }
        // Reaching exactly 20 sets the flag even when no check is launched. Any other length
        // clears it, so trimming to 19 and retyping the last character checks again.
        if (editable != null && editable.length == 20 && !fragment.isCheckingAccount) {
            fragment.isCheckingAccount = true
            if (fragment.binding.bankCode.text.toString() == "01183") {
                val viewModel = fragment.viewModel
                val scope = viewModel.viewModelScope
                scope.launch { checkAccountCoroutine(viewModel, editable.toString()) }
            }
        } else {
            fragment.isCheckingAccount = false
        }
    }
}
