/*
 * Immutable pay confirmation screen state: arguments, chosen card, card list and flags, with the
 * phase derived from isCardLoading.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.payment.CardWallet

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
    /** The screen's phase, as its binders are registered: Loading while the cards load, then Success. */
    sealed interface Phase
    object Loading : Phase
    object Success : Phase

    /**
     * Recomputed on each read; it is Loading whenever isCardLoading is true, even if cards are
     * already present.
     */
    val phase: Phase
        get() = if (isCardLoading) Loading else Success

    /**
     * Replaces the data class default so the output starts with State.
     */
    override fun toString(): String =
        "State(arg=$arg, card=$card, isAmountEnough=$isAmountEnough, cards=$cards, isPayLoading=$isPayLoading, " +
            "isEnablePayButton=$isEnablePayButton, isCardLoading=$isCardLoading, policyDownload=$policyDownload)"
}
