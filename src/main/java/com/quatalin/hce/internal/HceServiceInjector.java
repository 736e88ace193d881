/*
 * A field injector that fills an HceService's listener, cardManager and logger from three
 * providers. injectMembers casts its argument and delegates to injectFields. That method calls
 * get() on each provider once per injection and assigns the value through static setters, in
 * listener, card manager, logger order.
 */
package com.quatalin.hce.internal;

import com.quatalin.hce.listeners.TransactionListener;

import app.cardpayment.CardSessionManager;
import app.cardpayment.HceLogger;

import uz.myid.android.sdk.FieldInjector;
import uz.myid.android.sdk.Provider;

public final class HceServiceInjector implements FieldInjector<HceService> {

    public final Provider<TransactionListener> listenerProvider;
    public final Provider<CardSessionManager> cardManagerProvider;
    public final Provider<HceLogger> loggerProvider;

    public HceServiceInjector(
            Provider<TransactionListener> listenerProvider,
            Provider<CardSessionManager> cardManagerProvider,
            Provider<HceLogger> loggerProvider
    ) {
        this.listenerProvider = listenerProvider;
        this.cardManagerProvider = cardManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    public void injectFields(HceService target) {
        // Whatever each provider returns, null included, goes straight into the field without any
        // check.
        setListener(target, listenerProvider.get());
        setCardManager(target, cardManagerProvider.get());
        setLogger(target, loggerProvider.get());
    }

    @Override
    public void injectMembers(Object target) {
        // A target that is not an HceService fails here with ClassCastException.
        injectFields((HceService) target);
    }

    public static void setListener(HceService target, TransactionListener value){
        target.listener = value;
    }

    public static void setCardManager(HceService target, CardSessionManager value){
        target.cardManager = value;
    }

    public static void setLogger(HceService target, HceLogger value){
        target.logger = value;
    }
}
