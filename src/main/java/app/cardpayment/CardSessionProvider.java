/*
 * Factory adapter implementing vn1<NetworkManager>. Each get call builds a new CardDetailsHandler,
 * so separate callers do not share one instance.
 */
package app.cardpayment;

import uz.myid.android.sdk.vn1;

public final class CardSessionProvider implements vn1<NetworkManager> {
  public final ClientModule module;

  public CardSessionProvider(ClientModule module) {
    this.module = module;
  }

  @Override
  public NetworkManager get() {
    return provideSessionManager(module);
  }

  public static NetworkManager provideSessionManager(ClientModule instance) {
    return proxyProvideSessionManager(instance);
  }

  public static NetworkManager proxyProvideSessionManager(ClientModule instance) {
    return new CardDetailsHandler();
  }

  public static CardSessionProvider create(ClientModule module) {
    return new CardSessionProvider(module);
  }
}
