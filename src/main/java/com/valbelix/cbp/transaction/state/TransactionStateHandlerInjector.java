/*
 * Sets the consent provider and the payment session on a TransactionStateHandler from outside,
 * each by direct assignment to its public field, in either order.
 */
package com.valbelix.cbp.transaction.state;

import app.cardpayment.CardSessionManager;

import com.quatalin.hce.listeners.TransactionConsentProvider;

public final class TransactionStateHandlerInjector {
    public static void injectConsentProvider(TransactionStateHandler instance, TransactionConsentProvider consentProvider) {
        instance.consentProvider = consentProvider;
    }

    public static void injectCardSessionManager(TransactionStateHandler instance, CardSessionManager cardSessionManager) {
        instance.cardSessionManager = cardSessionManager;
    }
}
