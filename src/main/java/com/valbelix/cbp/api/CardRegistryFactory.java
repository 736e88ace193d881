/*
 * Builds CardRegistry objects from five providers. get() passes them to provideRegistry, which
 * resolves each one in the order manager, key, logic, database, logger and passes the results to
 * newInstance. The KeyUsagePolicy becomes the registry's default key, which getKey returns for any
 * card id that has no stored entry. Each registry starts with its own empty card-to-key map and no
 * current card. A key set through setKey on one registry therefore does not appear in a registry
 * returned by a later get().
 */
package com.valbelix.cbp.api;

import app.cardpayment.ActivationService;
import app.cardpayment.CardService;
import app.cardpayment.Logger2;

import com.valbelix.cbp.businesslogic.DefaultCardManager;
import com.valbelix.cbp.keymanagement.KeyUsagePolicy;

import uz.myid.android.sdk.Provider;
import uz.myid.android.sdk.Provider3;

public final class CardRegistryFactory implements Provider3<CardRegistry> {
    public final Provider<CardService> manager;
    
    public final Provider<KeyUsagePolicy> key;
    
    public final Provider<DefaultCardManager> logic;
    
    public final Provider<ActivationService> database;
    
    public final Provider<Logger2> logger;
    
    public CardRegistryFactory(Provider<CardService> manager, Provider<KeyUsagePolicy> key,
            Provider<DefaultCardManager> logic, Provider<ActivationService> database,
            Provider<Logger2> logger) {
        this.manager = manager;
        this.key = key;
        this.logic = logic;
        this.database = database;
        this.logger = logger;
    }
    
    @Override
    public CardRegistry get() {
        // Returns a new registry on every call, so per-card keys and the current card last only as
        // long as the caller keeps this instance.
        return provideRegistry(manager, key, logic, database, logger);
    }
    
    public static CardRegistryFactory create(Provider<CardService> manager,
            Provider<KeyUsagePolicy> key, Provider<DefaultCardManager> logic,
            Provider<ActivationService> database, Provider<Logger2> logger) {
        return new CardRegistryFactory(manager, key, logic, database, logger);
    }
    
    public static CardRegistry provideRegistry(Provider<CardService> manager,
            Provider<KeyUsagePolicy> key, Provider<DefaultCardManager> logic,
            Provider<ActivationService> database, Provider<Logger2> logger) {
        return newInstance(manager.get(), key.get(), logic.get(), database.get(), logger.get());
    }
    
    public static CardRegistry newInstance(CardService manager, KeyUsagePolicy key,
            DefaultCardManager logic, ActivationService database, Logger2 logger) {
        return new CardRegistry(manager, key, logic, database, logger);
    }
}
