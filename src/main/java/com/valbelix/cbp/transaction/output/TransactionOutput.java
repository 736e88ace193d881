/*
 * Holds the result of one contactless payment as final fields: the EMV, magstripe, context, TTQ
 * and CVM data as BinaryValue values, the payment mode and the outcome. The constructor sets each
 * field once, and the getters only return them. No argument is checked, so any of them may be
 * null.
 */
package com.valbelix.cbp.transaction.output;

import app.cardpayment.BinaryValue;
import app.cardpayment.PaymentMode;
import app.cardpayment.TransactionOutcome;

/**
 * What a contactless payment produced: its data elements, mode and outcome.
 */
public class TransactionOutput {
    public final BinaryValue emvData;
    public final BinaryValue magstripeData;
    public final BinaryValue contextData;
    public final BinaryValue ttqData;
    public final BinaryValue cvmData;
    public final PaymentMode paymentMode;
    public final TransactionOutcome result;

    /**
     * Arguments come in the same order as the fields. Since all five data arguments share one
     * type, two swapped by a caller would still compile.
     */
    public TransactionOutput(BinaryValue emvData, BinaryValue magstripeData, BinaryValue contextData, BinaryValue ttqData,
                             BinaryValue cvmData, PaymentMode paymentMode, TransactionOutcome result) {
        this.emvData = emvData;
        this.magstripeData = magstripeData;
        this.contextData = contextData;
        this.ttqData = ttqData;
        this.cvmData = cvmData;
        this.paymentMode = paymentMode;
        this.result = result;
    }

    public BinaryValue getEmvData() {
        return emvData;
    }

    public BinaryValue getMagstripeData() {
        return magstripeData;
    }

    public BinaryValue getContextData() {
        return contextData;
    }

    public BinaryValue getTtqData() {
        return ttqData;
    }

    public BinaryValue getCvmData() {
        return cvmData;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public TransactionOutcome getResult() {
        return result;
    }
}
