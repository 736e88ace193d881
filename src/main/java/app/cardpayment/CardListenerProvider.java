/*
 * Factory adapter implementing vn1<CardListener> that hands out the cardListener held by an
 * AppComponent. get and provideCardListener both forward to proxyProvideCardListener. That method
 * passes the field to rk3.k with a message about null before returning it.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.CardListener;

import uz.myid.android.sdk.rk3;
import uz.myid.android.sdk.vn1;

public final class CardListenerProvider implements vn1<CardListener> {
  public final AppComponent module;

  public CardListenerProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public CardListener get() {
    return provideCardListener(module);
  }

  public static CardListener provideCardListener(AppComponent instance) {
    return proxyProvideCardListener(instance);
  }

  public static CardListener proxyProvideCardListener(AppComponent instance) {
    CardListener cardListener = instance.cardListener;
    rk3.k(cardListener, "Cannot return null from a non-@Nullable @Provides method");
    return cardListener;
  }

  public static CardListenerProvider create(AppComponent module) {
    return new CardListenerProvider(module);
  }
}
