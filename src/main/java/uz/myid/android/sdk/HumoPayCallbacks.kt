package uz.myid.android.sdk

import com.quatalin.hce.dao.Transaction

/**
 * What the contactless wallet screen hears from the card SDK's wallet, card and transaction
 * listeners. The payment events are the screen's transaction results: a completed payment is a
 * completed transaction, a failed one is declined, an aborted one only closes the wait dialog.
 */
interface HumoPayCallbacks {
    fun onWalletCreated()

    fun walletCreationFailed(e: Exception?)

    /**
     * A refresh deletes the wallet; the screen picks the flow up again where its PIN is set, which
     * creates the wallet anew when a refresh is pending.
     */
    fun onWalletDeleted() = onPinSet()

    fun onPinSet()

    fun onCardStatusChangeFailed()

    fun onCardSuspended()

    fun onCardActivated()

    fun onCardDeleted()

    fun onCardProvisionCompleted()

    fun onReplenishmentRequired()

    fun onCardNotAllowed()

    fun transactionStopped()

    fun onTransactionCompleted(t: Transaction?)

    fun onTransactionDeclined()

    fun hideTransaction()

    fun onPaymentCompleted(transaction: Transaction?) = onTransactionCompleted(transaction)

    fun onPaymentFailed() = onTransactionDeclined()

    fun onPaymentAborted() = hideTransaction()
}
