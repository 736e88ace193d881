/*
 * The advice that TransactionConsentProvider.getFinalAssessment takes in and returns.
 */
package com.quatalin.hce.dao;

public enum TransactionAdvice {
    PROCEED, DECLINE
}
