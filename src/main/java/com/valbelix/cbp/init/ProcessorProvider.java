/*
 * Supplies the CardStore that AppModule keeps in its vault field: get delegates through
 * provideProcessor to requireProcessor, which null-checks that final field with NullChecks and
 * returns it, so all callers share one store.
 */
package com.valbelix.cbp.init;

import app.cardpayment.CardStore;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider3;

public final class ProcessorProvider implements Provider3<CardStore> {
  public final AppModule module;

  public ProcessorProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public CardStore get() {
    return provideProcessor(module);
  }

  public static ProcessorProvider create(AppModule module) {
    return new ProcessorProvider(module);
  }

  public static CardStore provideProcessor(AppModule module) {
    return requireProcessor(module);
  }

  public static CardStore requireProcessor(AppModule instance) {
    CardStore vault = instance.vault;
    NullChecks.checkNotNull(vault,
        "Cannot return null from a non-@Nullable @Provides method");
    return vault;
  }
}
