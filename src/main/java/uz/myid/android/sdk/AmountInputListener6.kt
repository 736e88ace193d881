/*
 * Turns the text of an amount field into a whole number of hundredths and pushes it to the
 * deposits view model, then refreshes it. onSuccess resets the amount to zero, and onError does
 * nothing when the text is empty.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel

internal class AmountInputListener6 constructor(private val fragment: DepositAmountFragment) :
    SuccessErrorListener {
    override fun onSuccess() {
        fragment.amount = 0L
        val depositsViewModel: DepositsViewModel = fragment.depositsViewModel
        depositsViewModel.amount = fragment.amount
        depositsViewModel.refresh()
    }

    override fun onError(text: String) {
        if (text.length > 0) {
            // Spaces are stripped before parsing, so "1 250.5" becomes 1250.5, times 100 gives
            // 125050.0, and rounding yields 125050L.
            val sum: Long =
                Math.round(java.lang.Double.parseDouble(
                    text.replace(
                        " ",
                        ""
                    )
                ) * 100)
            fragment.amount = sum
            val depositsViewModel: DepositsViewModel = fragment.depositsViewModel
            depositsViewModel.amount = fragment.amount
            depositsViewModel.refresh()
        }
    }
}
