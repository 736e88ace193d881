/*
 * Holds one shared instance of each card-payment dependency in public final fields, which the
 * provider classes in this package read and null-check before handing out. Field names do not
 * follow their types: store holds the Logger2, vault the CardStore, processor the HceConfig and
 * cardRepository the CardSessionManager.
 */
package com.valbelix.cbp.init;

import android.app.Application;
import android.content.Context;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import app.cardpayment.ApiFactory;
import app.cardpayment.CardSessionManager;
import app.cardpayment.CardStore;
import app.cardpayment.HceConfig;
import app.cardpayment.Logger2;

public class AppModule {

    public final Context context;
    public final CardStore vault;
    public final Logger2 store;
    public final HceConfig processor;
    public final CardSessionManager cardRepository;
    public final TransactionConsentProvider consentProvider;
    public final TransactionListener transactionListener;
    public final CardListener cardListener;
    public final HTTPClient httpClient;

    /**
     * The constructor rejects nothing; a null argument is stored as given and is met only later,
     * by the matching provider's null check.
     */
    public AppModule(
            Application application,
            ApiFactory service,
            CardStore vault,
            Logger2 store,
            TransactionConsentProvider consentProvider,
            TransactionListener transactionListener,
            CardListener cardListener,
            Context context,
            CardSessionManager cardRepository,
            HceConfig processor,
            HTTPClient httpClient) {
        this.consentProvider = consentProvider;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.store = store;
        this.vault = vault;
        this.context = context;
        this.cardRepository = cardRepository;
        this.processor = processor;
        this.httpClient = httpClient;
    }
}
