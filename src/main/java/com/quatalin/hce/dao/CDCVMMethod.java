/*
 * Cardholder verification methods; getAuthenticationMethod of TransactionConsentProvider returns
 * one of them.
 */
package com.quatalin.hce.dao;

public enum CDCVMMethod {
    PASSCODE
}
