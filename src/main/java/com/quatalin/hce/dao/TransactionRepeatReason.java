/*
 * Actions listed as required when getFinalAssessment weighs a transaction.
 */
package com.quatalin.hce.dao;

public enum TransactionRepeatReason {
    CDCVM_REQUIRED
}
