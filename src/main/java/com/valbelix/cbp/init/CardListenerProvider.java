/*
 * Hands out the CardListener kept in an AppModule: get calls provideCardListener, which calls
 * requireCardListener to read the module's final cardListener field, check it against null with
 * NullChecks and return it. Because the field is final, every call yields the same listener;
 * create only wraps the constructor.
 */
package com.valbelix.cbp.init;

import com.quatalin.hce.listeners.CardListener;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider3;

public final class CardListenerProvider implements Provider3<CardListener> {
  public final AppModule module;

  public CardListenerProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public CardListener get() {
    return provideCardListener(module);
  }

  public static CardListenerProvider create(AppModule module) {
    return new CardListenerProvider(module);
  }

  public static CardListener provideCardListener(AppModule module) {
    return requireCardListener(module);
  }

  public static CardListener requireCardListener(AppModule instance) {
    CardListener cardListener = instance.cardListener;
    NullChecks.checkNotNull(cardListener,
        "Cannot return null from a non-@Nullable @Provides method");
    return cardListener;
  }
}
