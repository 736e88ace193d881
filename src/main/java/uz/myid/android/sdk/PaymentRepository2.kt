/*
 * Suspending operations for a transfer: loading receivers, creating, checking, confirming and
 * cancelling a transfer. A creation or cancellation may return null.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiverListItem

internal interface PaymentRepository2 {
    suspend fun loadReceivers(): List<ReceiverListItem>
    suspend fun sendTransfer(recipient: Recipient5): TransferCreateResponse?
    suspend fun checkStatus(transferInfo: RecipientInfo2): TransferPage
    suspend fun confirmTransfer(transactionInfo: TransferConfirmation): TransferPage
    suspend fun cancelTransfer(transactionInfo: CurrencyInfo): EmptyBody?
}
