/*
 * Reasons passed to TransactionListener.contactlessPaymentAborted along with the causing
 * exception.
 */
package com.quatalin.hce.dao;

public enum TransactionAbortReason {
    DEACTIVATED
}
