package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.payment.CardWallet

/**
 * Screen state for payment confirmation; every field is required on copy.
 */
data class PayConfirmationState(
    val arg: Arguments.PayConfirmation,
    val card: CardWallet?,
    val isAmountEnough: Boolean,
    val cards: List<ItemCounter>,
    val isPayLoading: Boolean,
    val isEnablePayButton: Boolean,
    val isCardLoading: Boolean,
    val policyDownload: Boolean
) {
    /**
     * Printed as "State(...)" rather than the class name.
     */
    override fun toString(): String =
        "State(arg=$arg, card=$card, isAmountEnough=$isAmountEnough, cards=$cards, isPayLoading=$isPayLoading, " +
            "isEnablePayButton=$isEnablePayButton, isCardLoading=$isCardLoading, policyDownload=$policyDownload)"
}
