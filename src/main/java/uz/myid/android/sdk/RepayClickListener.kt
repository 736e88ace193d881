/*
 * Handles the pay button: after logging an analytics event it ignores the click if the UI is
 * disabled or a payment is in progress, otherwise it marks processing, fills the fragment's
 * paymentType, maskedPan and token from the selected card or wallet, and then sends a repay
 * request to the fragment's view model. The listener reads and writes the fragment's fields
 * directly, so the fragment's state is shared between them.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditRequest

class RepayClickListener(
    private val fragment: AmountFragment,
    private val flow: String,
    private val creditRepay: Boolean,
    private val payType: ValueHolder3
) :View.OnClickListener {
    override fun onClick(it: View?) {
        AppContainer.getContainer().analytics().logEvent(InstallmentRepaymentPayEvent(flow))
        // The event is logged on every click, even one that is then ignored.
        if (!fragment.uiState.isEnabled || fragment.processing.get()) return

        // Processing is set before the request is built, so a second click returns early;
        // paymentType and token are cleared so values from an earlier click don't carry into this
        // one.
        fragment.processing.set(true)
        fragment.paymentType = ""
        fragment.token = ""

        if (fragment.isCard) {
            when {
                // A bin for which isPrefix9860 or isPrefix5555 is true gives HUMO, checked in that
                // order; anything else, including no selected card or no bin, falls to UZCARD with
                // an empty mask and token.
                fragment.cardsViewModel().selectedCard.value?.bin?.isPrefix9860() == true -> {
                    fragment.paymentType = "HUMO"
                    fragment.maskedPan = fragment.cardsViewModel().selectedCard.value?.maskedPan ?: ""
                    fragment.token = fragment.cardsViewModel().selectedCard.value?.token ?: ""
                }

                fragment.cardsViewModel().selectedCard.value?.bin?.isPrefix5555() == true -> {
                    fragment.paymentType = "HUMO"
                    fragment.maskedPan = fragment.cardsViewModel().selectedCard.value?.maskedPan ?: ""
                    fragment.token = fragment.cardsViewModel().selectedCard.value?.token ?: ""
                }

                else -> {
                    fragment.paymentType = "UZCARD"
                    fragment.maskedPan = fragment.cardsViewModel().selectedCard.value?.maskedPan ?: ""
                    fragment.token = fragment.cardsViewModel().selectedCard.value?.token ?: ""
                }
            }
        } else {
            // Without a card, the wallet's account serves as both maskedPan and token, empty if no
            // wallet is selected.
            fragment.paymentType = "ACCOUNT"
            fragment.maskedPan = fragment.cardsViewModel().selectedWallet.value?.account ?: ""
            fragment.token = fragment.cardsViewModel().selectedWallet.value?.account ?: ""
        }



        // Both branches build the same request: creditNo is empty when there is no credit,
        // maskedPan holds the session's first and last name joined by a space, and the cast of
        // payType.value throws if it is not a String. Only the call differs, repayCredit or
        // repayInstallment.
        when (creditRepay) {
            true -> {
                val request = RepayCreditRequest(
                    creditNo = fragment.credit?.id ?: "",
                    token = fragment.token,
                    maskedPan = listOf(
                        fragment.viewModel().sessionData.firstName,
                        " ",
                        fragment.viewModel().sessionData.lastName
                    ).joinToString(""),
                    amount = fragment.amount,
                    paymentType = fragment.paymentType,
                    calculationType = payType.value as String
                )
                fragment.viewModel().repayCredit(request)
            }

            false -> {
                val request = RepayCreditRequest(
                    creditNo = fragment.credit?.id ?: "",
                    token = fragment.token,
                    maskedPan = listOf(
                        fragment.viewModel().sessionData.firstName,
                        " ",
                        fragment.viewModel().sessionData.lastName
                    ).joinToString(""),
                    amount = fragment.amount,
                    paymentType = fragment.paymentType,
                    calculationType = payType.value as String
                )
                fragment.viewModel().repayInstallment(request)
            }
        }
    }
}
