/*
 * Results passed to TransactionListener.contactlessPaymentCompleted with the card and transaction.
 */
package com.quatalin.hce.dao;

public enum CompletedTransactionOutcome {
    AUTHORIZED, DECLINED, WALLET_ACTION_REQUIRED
}
