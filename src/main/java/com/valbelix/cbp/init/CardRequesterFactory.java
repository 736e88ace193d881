/*
 * Builds CardRequester objects from six providers, one per constructor argument. get delegates to
 * the static provideRequester, which asks each provider for its value and passes the results to
 * new CardRequester, so each get yields a fresh requester; whether its dependencies are shared
 * depends on what the providers return. newInstance skips the providers for callers that already
 * hold the six objects, and create only wraps the constructor.
 */
package com.valbelix.cbp.init;

import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.ActivationService;
import app.cardpayment.CardStore;
import app.cardpayment.HceConfig;
import app.cardpayment.Logger2;

import uz.myid.android.sdk.Provider;
import uz.myid.android.sdk.Provider3;

public final class CardRequesterFactory implements Provider3<CardRequester> {
  /**
   * The fields hold providers rather than values, so the dependencies are fetched again on every
   * get.
   */
  public final Provider<ActivationService> repositoryProvider;

  public final Provider<com.valbelix.cbp.CardApiClient> executorProvider;

  public final Provider<HceConfig> sessionProvider;

  public final Provider<CardListener> listenerProvider;

  public final Provider<CardStore> storeProvider;

  public final Provider<Logger2> configProvider;

  public CardRequesterFactory(Provider<ActivationService> repositoryProvider,
      Provider<com.valbelix.cbp.CardApiClient> executorProvider,
      Provider<HceConfig> sessionProvider, Provider<CardListener> listenerProvider,
      Provider<CardStore> storeProvider, Provider<Logger2> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
    this.listenerProvider = listenerProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CardRequester get() {
    return provideRequester(repositoryProvider, executorProvider, sessionProvider, listenerProvider, storeProvider, configProvider);
  }

  public static CardRequesterFactory create(
      Provider<ActivationService> repositoryProvider,
      Provider<com.valbelix.cbp.CardApiClient> executorProvider,
      Provider<HceConfig> sessionProvider, Provider<CardListener> listenerProvider,
      Provider<CardStore> storeProvider, Provider<Logger2> configProvider) {
    return new CardRequesterFactory(repositoryProvider, executorProvider, sessionProvider, listenerProvider, storeProvider, configProvider);
  }

  public static CardRequester provideRequester(
      Provider<ActivationService> repositoryProvider,
      Provider<com.valbelix.cbp.CardApiClient> executorProvider,
      Provider<HceConfig> sessionProvider, Provider<CardListener> listenerProvider,
      Provider<CardStore> storeProvider, Provider<Logger2> configProvider) {
    // Java evaluates these get calls left to right, so repositoryProvider is asked first and
    // configProvider last; if one throws, the later ones are not called and no requester is built.
    return new CardRequester(repositoryProvider.get(), executorProvider.get(), sessionProvider.get(), listenerProvider.get(), storeProvider.get(), configProvider.get());
  }

  public static CardRequester newInstance(ActivationService repository,
      com.valbelix.cbp.CardApiClient executor, HceConfig session, CardListener listener,
      CardStore store, Logger2 config) {
    return new CardRequester(repository, executor, session, listener, store, config);
  }
}
