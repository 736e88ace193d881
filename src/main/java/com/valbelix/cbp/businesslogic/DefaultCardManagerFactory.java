/*
 * Builds DefaultCardManager objects from a Context provider and an ActivationService provider,
 * resolving both on each get() and passing them to the constructor. Each new manager opens the
 * PREF_DEFAULT_CARD shared preferences from its context. Separate instances from the same
 * application context therefore read and write the same stored default card id.
 */
package com.valbelix.cbp.businesslogic;

import android.content.Context;

import app.cardpayment.ActivationService;

import uz.myid.android.sdk.Provider;
import uz.myid.android.sdk.Provider3;

public final class DefaultCardManagerFactory implements Provider3<DefaultCardManager> {
    public final Provider<Context> context;
    
    public final Provider<ActivationService> database;
    
    public DefaultCardManagerFactory(Provider<Context> context,
            Provider<ActivationService> database) {
        this.context = context;
        this.database = database;
    }
    
    @Override
    public DefaultCardManager get() {
        return injectInstance(context, database);
    }
    
    public static DefaultCardManagerFactory create(Provider<Context> context,
            Provider<ActivationService> database) {
        return new DefaultCardManagerFactory(context, database);
    }
    
    public static DefaultCardManager injectInstance(Provider<Context> context,
            Provider<ActivationService> database) {
        return newInstance(context.get(), database.get());
    }
    
    public static DefaultCardManager newInstance(Context context, ActivationService database) {
        return new DefaultCardManager(context, database);
    }
}
