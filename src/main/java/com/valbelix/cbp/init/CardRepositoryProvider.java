/*
 * Supplies the CardSessionManager stored in an AppModule's cardRepository field: get goes through
 * provideCardRepository to requireCardRepository, which runs NullChecks.checkNotNull on the field
 * before returning it. The field is final, so every call returns the same manager; the static
 * methods need no provider object, and create only wraps the constructor.
 */
package com.valbelix.cbp.init;

import app.cardpayment.CardSessionManager;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider3;

public final class CardRepositoryProvider implements Provider3<CardSessionManager> {
  public final AppModule module;

  public CardRepositoryProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public CardSessionManager get() {
    return provideCardRepository(module);
  }

  public static CardRepositoryProvider create(AppModule module) {
    return new CardRepositoryProvider(module);
  }

  public static CardSessionManager provideCardRepository(AppModule module) {
    return requireCardRepository(module);
  }

  public static CardSessionManager requireCardRepository(AppModule instance) {
    CardSessionManager cardRepository = instance.cardRepository;
    NullChecks.checkNotNull(cardRepository,
        "Cannot return null from a non-@Nullable @Provides method");
    return cardRepository;
  }
}
