/*
 * Builds CardApiClient instances from a provider of HTTP clients and a provider of loggers. Each
 * get call asks both providers again and returns a new client, so nothing is cached here.
 * createWith builds a client from ready-made values and skips the providers.
 */
package com.valbelix.cbp;

import com.quatalin.hce.http.HTTPClient;

import app.cardpayment.Logger2;

import uz.myid.android.sdk.Provider;
import uz.myid.android.sdk.Provider3;

public final class CardApiClientProvider implements Provider3<CardApiClient> {
  public final Provider<HTTPClient> clientProvider;
  public final Provider<Logger2> loggerProvider;

  public CardApiClientProvider(Provider<HTTPClient> clientProvider,
      Provider<Logger2> loggerProvider) {
    this.clientProvider = clientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CardApiClient get() {
    return instantiate(clientProvider, loggerProvider);
  }

  public static CardApiClientProvider create(Provider<HTTPClient> clientProvider,
      Provider<Logger2> loggerProvider) {
    return new CardApiClientProvider(clientProvider, loggerProvider);
  }

  public static CardApiClient instantiate(Provider<HTTPClient> clientProvider,
      Provider<Logger2> loggerProvider) {
    // Both providers are asked for a value on every call, so the client gets whatever instances
    // they hand out at that moment.
    return new CardApiClient(clientProvider.get(), loggerProvider.get());
  }

  public static CardApiClient createWith(HTTPClient client, Logger2 logger) {
    return new CardApiClient(client, logger);
  }
}
