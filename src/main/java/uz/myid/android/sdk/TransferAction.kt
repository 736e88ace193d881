/*
 * Sealed set of transfer actions: calculating, refreshing the card balance, fetching sender,
 * recipient or sender maximum amount, checking the operation day and opening the transfer main
 * screen.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument

sealed interface TransferAction {

    data object Calculation : TransferAction

    data object RefreshCardBalance : TransferAction

    data class FetchSender(val currency: Currency) : TransferAction {
        /**
         * This property is declared in the body, so the generated equals, copy and component
         * functions ignore it, and it is always empty. The hand-written toString and hashCode
         * below include it anyway.
         */
        val recipientPan: String = ""

        override fun toString(): String = "FetchSender(recipientPan=$recipientPan, currency=$currency)"

        override fun hashCode(): Int = recipientPan.hashCode() * 31 + currency.hashCode()
    }

    data class FetchRecipient(val pan: String) : TransferAction

    data class CheckOperationDay(
        val balanceHolder: AmountHolder,
        val isForSend: Boolean,
    ) : TransferAction

    data class FetchSenderMaxAmount(
        val recipientBalanceHolder: AmountHolder,
    ) : TransferAction

    /**
     * This is a plain class rather than a data class, so two instances with the same arg are not
     * equal.
     */
    class OpenTransferMainAction(val arg: TransferMainArgument) : TransferAction
}
