/*
 * Relays the HCE library's contactless payment events to a HumoPayCallbacks listener. While no
 * listener has been assigned, the events are dropped. Only a completed payment also reaches
 * HumoTransactionConsentProvider, whose authenticated flag depends on that outcome. Aborted,
 * failed, not-allowed and stopped events leave the provider untouched.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import android.content.Context
import android.util.Log
import com.quatalin.hce.dao.CompletedTransactionOutcome
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.dao.TransactionAbortReason
import com.quatalin.hce.listeners.CardNotAllowedReason
import com.quatalin.hce.listeners.TransactionListener
import uz.myid.android.sdk.HumoPayCallbacks

class HumoTransactionListener(val context: Context,
                              val humoTransactionConsentProvider: HumoTransactionConsentProvider
) : TransactionListener {
    /**
     * Assigned after construction. Every handler checks isInitialized first, so an event that
     * arrives before assignment is skipped instead of throwing.
     */
    lateinit var listener: HumoPayCallbacks

    override fun contactlessPaymentCompleted(
        card: HCECard?,
        outcome: CompletedTransactionOutcome?,
        transaction: Transaction?
    ) {
        Log.d("ggtt", "contactlessPaymentCompleted: ")
        if (this::listener.isInitialized)
            listener.onPaymentCompleted(transaction)
        // Runs even when no listener is set, so the consent provider sees every completion.
        humoTransactionConsentProvider.onTransactionCompleted(outcome)
    }

    override fun contactlessPaymentAborted(
        card: HCECard?,
        transactionAbortReason: TransactionAbortReason?,
        reason: Exception?,
    ) {
        Log.d("ggtt", "contactlessPaymentAborted: ")
        if (this::listener.isInitialized)
            // The abort reason and exception are only received here and are not forwarded.
            listener.onPaymentAborted()
    }

    override fun contactlessPaymentFailed(card: HCECard?, failure: Exception?) {
        Log.d("ggtt", "contactlessPaymentFailed: ")
        if (this::listener.isInitialized)
            // The failure exception is not forwarded; the callback takes no arguments.
            listener.onPaymentFailed()
    }

    override fun cardNotAllowed(reason: CardNotAllowedReason?) {
        Log.d("ggtt", "cardNotAllowed: ")

        if (this::listener.isInitialized)
            listener.onCardNotAllowed()
    }

    override fun transactionStopped() {
        Log.d("ggtt", "transactionStopped: ")
        if (this::listener.isInitialized)
            listener.transactionStopped()
    }
}
