/*
 * Handles the result of an account-opening request on a currency fragment. Either outcome restores
 * the continue button's text and clickability. Success then shows a confirmation dialog, while
 * failure opens a pending-account screen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.anormobile.retail.R

class IssueButtonClickHandler(
    private val fragment: AccountCurrencyFragment,
    private val checkedCurrency: MutableRef<String>,
    private val button: View
) : Observer<Result<Boolean>> {
    override fun onResult(result: Result<Boolean>) {
        if (result.isSuccess) {
            fragment.binding.rvBtnContinue.setButtonText(fragment.getString(R.string.otkryt))
            fragment.binding.rvBtnContinue.setClickable(true)
            SuccessCreateAccountDialog().apply {
                // Arguments are created if missing so that requireArguments does not throw. They
                // then carry the chosen currency and a message.
                if (arguments == null) {
                    arguments = Bundle()
                }
                requireArguments().putString("currency", checkedCurrency.value)
                requireArguments().putString(
                    "message",
                    button.context.getString(R.string.after_a_few_minutes_the_account_will_be_displayed_in_the_wallets_section)
                )
            }.show(fragment.childFragmentManager, "dialog")
        }

        // A Result is either a success or a failure, so only one of the two blocks runs. The error
        // is logged before navigating.
        result.exceptionOrNull()?.let {
            Logger3.composite.logErrorThrowable(it)
            fragment.binding.rvBtnContinue.setButtonText(fragment.getString(R.string.otkryt))
            fragment.binding.rvBtnContinue.setClickable(true)
            openFragment(fragment.requireActivity().supportFragmentManager, AccountPendingFragment(), true, true)
        }
    }
}
