/*
 * Lists the states a payment screen can be in: loading, failure and success for the check and pay
 * requests, card balance results, the amount and rate, and the chosen wallet or card. Most states
 * are singleton objects. The three states that carry data are plain classes, so two of them are
 * equal only if they are the same instance.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet

internal sealed interface PaymentState {

    data object DisplayIdleScreenState : PaymentState

    data object CheckRequestLoading : PaymentState

    data object CheckRequestFailed : PaymentState

    class AmountRate(val amount: Long, val rate: Double) : PaymentState

    data object EnoughCardAmount : PaymentState

    data object NotEnoughCardAmount : PaymentState

    data object PayRequestLoading : PaymentState

    data object PayRequestFailed : PaymentState

    data object PayRequestSucceeded : PaymentState

    class WalletSelected(val wallet: AbstractWallet) : PaymentState

    class CardSelected(val card: AbstractCard) : PaymentState

    /**
     * chequeActive belongs to the companion, not to any state. It is one mutable flag shared by
     * everything that reads PaymentState.
     */
    companion object {
        /** A payment cheque is open; the cheque screen clears it when it is destroyed. */
        var chequeActive = false
    }
}
