/*
 * Builds CardApi objects for the dependency provider system. get() passes the four stored
 * providers to injectApi, which calls get() on each one in the order manager, init, database,
 * logger, and hands the results to newInstance. Each call therefore builds a new CardApi from
 * whatever the providers return at that moment. create is a static shorthand for the constructor.
 */
package com.valbelix.cbp.api;

import com.valbelix.cbp.init.CardRequester;

import app.cardpayment.ActivationService;
import app.cardpayment.CardService;
import app.cardpayment.Logger2;

import uz.myid.android.sdk.Provider;
import uz.myid.android.sdk.Provider3;

public final class ApiFactory implements Provider3<CardApi> {
    public final Provider<CardService> manager;
    
    public final Provider<CardRequester> init;
    
    public final Provider<ActivationService> database;
    
    public final Provider<Logger2> logger;
    
    public ApiFactory(Provider<CardService> manager, Provider<CardRequester> init,
            Provider<ActivationService> database, Provider<Logger2> logger) {
        this.manager = manager;
        this.init = init;
        this.database = database;
        this.logger = logger;
    }
    
    @Override
    public CardApi get() {
        // The providers are resolved here on every call, not when the factory is built.
        return injectApi(manager, init, database, logger);
    }
    
    public static ApiFactory create(Provider<CardService> manager,
            Provider<CardRequester> init, Provider<ActivationService> database,
            Provider<Logger2> logger) {
        return new ApiFactory(manager, init, database, logger);
    }
    
    public static CardApi injectApi(Provider<CardService> manager,
            Provider<CardRequester> init, Provider<ActivationService> database,
            Provider<Logger2> logger) {
        return newInstance(manager.get(), init.get(), database.get(), logger.get());
    }
    
    public static CardApi newInstance(CardService manager, CardRequester init,
            ActivationService database, Logger2 logger) {
        return new CardApi(manager, database, logger);
    }
}
