/*
 * Callbacks to the host app about each contactless payment: completed with an outcome, aborted
 * with a reason, failed with an exception, refused because no card is allowed, or stopped.
 */
package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.CompletedTransactionOutcome;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAbortReason;

public interface TransactionListener {
    void contactlessPaymentCompleted(HCECard card, CompletedTransactionOutcome outcome, Transaction transaction);

    void contactlessPaymentAborted(HCECard card, TransactionAbortReason abortReason, Exception reason);

    void contactlessPaymentFailed(HCECard card, Exception failure);

    void cardNotAllowed(CardNotAllowedReason reason);

    void transactionStopped();
}
