package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.checkAccountCoroutine

/**
 * Watches the recipient account field of the requisite form: an account is valid once it has
 * the full 20 digits, and a full one is looked up with the bank (its holder's name, onConfirm). Editing the
 * account drops a name found for the previous one.
 */
class RecipientTextWatcher(
    private val binding: AuthFormBinding,
    private val fragment: RequisitePayFragment2,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val account = binding.inputPin.text.toString()
        fragment.isRecipientValid.set(account.length == ACCOUNT_LENGTH)
        fragment.isNameResolved.set(false)
        fragment.updateSubmitState()
        if (account.length == ACCOUNT_LENGTH) {
            fragment.viewModel.viewModelScope.launch { checkAccountCoroutine(fragment.viewModel, account) }
        }
    }

    companion object {
        const val ACCOUNT_LENGTH = 20
    }
}
