/*
 * Supplies the HceConfig that AppModule keeps in its processor field: get passes through
 * provideHandler to requireHandler, which null-checks that final field with NullChecks and returns
 * it, so every call returns the same object.
 */
package com.valbelix.cbp.init;

import app.cardpayment.HceConfig;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider3;

public final class HandlerProvider implements Provider3<HceConfig> {
  public final AppModule module;

  public HandlerProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public HceConfig get() {
    return provideHandler(module);
  }

  public static HandlerProvider create(AppModule module) {
    return new HandlerProvider(module);
  }

  public static HceConfig provideHandler(AppModule module) {
    return requireHandler(module);
  }

  public static HceConfig requireHandler(AppModule instance) {
    HceConfig processor = instance.processor;
    NullChecks.checkNotNull(processor,
        "Cannot return null from a non-@Nullable @Provides method");
    return processor;
  }
}
