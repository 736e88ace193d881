package com.valbelix.cbp.transaction.state;

import app.cardpayment.CardSessionManager;

import com.quatalin.hce.listeners.TransactionConsentProvider;

/**
 * State of a payment in progress: it reads the host app's consent and the payment session.
 */
public class TransactionStateHandler {
    public TransactionConsentProvider consentProvider;
    public CardSessionManager cardSessionManager;
}
