/*
 * Supplies the Logger2 that AppModule keeps in its store field: get delegates through provideStore
 * to requireStore, which null-checks that final field with NullChecks and returns it, so every
 * caller gets the same logger.
 */
package com.valbelix.cbp.init;

import app.cardpayment.Logger2;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider3;

public final class StoreProvider implements Provider3<Logger2> {
  public final AppModule module;

  public StoreProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Logger2 get() {
    return provideStore(module);
  }

  public static StoreProvider create(AppModule module) {
    return new StoreProvider(module);
  }

  public static Logger2 provideStore(AppModule module) {
    return requireStore(module);
  }

  public static Logger2 requireStore(AppModule instance) {
    Logger2 store = instance.store;
    NullChecks.checkNotNull(store,
        "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
