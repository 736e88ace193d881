/*
 * Fills the injectable fields of a DigitalCardManager from eight providers. injectMembers casts
 * the instance and calls injectFields, which asks each provider for one value and hands it to the
 * matching static setter. The setters write the manager's public fields directly, so they can also
 * be called on their own, for example to set a single dependency. No value is checked for null,
 * and the providers are asked again on every injection.
 */
package com.valbelix.cbp;

import com.valbelix.cbp.api.CardRegistry;
import com.valbelix.cbp.businesslogic.DefaultCardManager;
import com.valbelix.cbp.init.CardRequester;
import com.valbelix.cbp.lifecycle.LifecycleObserver;

import app.cardpayment.CardSessionManager;
import app.cardpayment.CardService;
import app.cardpayment.ActivationService;

import uz.myid.android.sdk.MemberInjector;
import uz.myid.android.sdk.Provider;

/**
 * Each provider field feeds exactly one manager field; adding a dependency means a new provider
 * here, a constructor parameter, a line in injectFields and a setter.
 */
public final class CardManagerInjector implements MemberInjector<DigitalCardManager> {
  public final Provider<LifecycleObserver> lifecycleProvider;
  public final Provider<CardService> cardServiceProvider;
  public final Provider<CardRequester> initProvider;
  public final Provider<ActivationService> businessServiceProvider;
  public final Provider<DefaultCardManager> businessLogicProvider;
  public final Provider<CardSessionManager> sessionProvider;
  public final Provider<CardRegistry> apiProvider;
  public final Provider<CardApiClient> remoteClientProvider;

  public CardManagerInjector(Provider<LifecycleObserver> lifecycleProvider,
      Provider<CardService> cardServiceProvider, Provider<CardRequester> initProvider,
      Provider<ActivationService> businessServiceProvider,
      Provider<DefaultCardManager> businessLogicProvider,
      Provider<CardSessionManager> sessionProvider, Provider<CardRegistry> apiProvider,
      Provider<CardApiClient> remoteClientProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.initProvider = initProvider;
    this.businessServiceProvider = businessServiceProvider;
    this.businessLogicProvider = businessLogicProvider;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
    this.remoteClientProvider = remoteClientProvider;
  }

  public static MemberInjector<DigitalCardManager> createInjector(
      Provider<LifecycleObserver> lifecycleProvider,
      Provider<CardService> cardServiceProvider, Provider<CardRequester> initProvider,
      Provider<ActivationService> businessServiceProvider,
      Provider<DefaultCardManager> businessLogicProvider,
      Provider<CardSessionManager> sessionProvider, Provider<CardRegistry> apiProvider,
      Provider<CardApiClient> remoteClientProvider) {
    return new CardManagerInjector(lifecycleProvider, cardServiceProvider, initProvider, businessServiceProvider, businessLogicProvider, sessionProvider, apiProvider, remoteClientProvider);
  }

  /**
   * The cast throws ClassCastException when the instance is not a DigitalCardManager.
   */
  public void injectMembers(Object instance) {
    injectFields((DigitalCardManager) instance);
  }

  /**
   * The providers are called in this order, lifecycle first and remote client last; every call
   * gets a fresh value from its provider.
   */
  public void injectFields(DigitalCardManager instance) {
    setLifecycle(instance, lifecycleProvider.get());
    setCardService(instance, cardServiceProvider.get());
    setInitializer(instance, initProvider.get());
    setBusinessService(instance, businessServiceProvider.get());
    setBusinessLogic(instance, businessLogicProvider.get());
    setSession(instance, sessionProvider.get());
    setSdkApi(instance, apiProvider.get());
    setRemoteClient(instance, remoteClientProvider.get());
  }

  public static void setLifecycle(DigitalCardManager instance, LifecycleObserver lifecycle) {
    // The setter names do not match the field names: the lifecycle observer goes to
    // lifecycleCallbacks, which the manager constructor registers with the Application.
    instance.lifecycleCallbacks = lifecycle;
  }

  public static void setCardService(DigitalCardManager instance, CardService cardService) {
    instance.cardService = cardService;
  }

  public static void setInitializer(DigitalCardManager instance, CardRequester init) {
    // The CardRequester is stored as cardInitializer, which the manager uses to request new cards.
    instance.cardInitializer = init;
  }

  public static void setBusinessService(DigitalCardManager instance,
      ActivationService businessService) {
    instance.businessService = businessService;
  }

  public static void setBusinessLogic(DigitalCardManager instance,
      DefaultCardManager businessLogic) {
    instance.businessLogic = businessLogic;
  }

  public static void setSession(DigitalCardManager instance, CardSessionManager session) {
    // The session manager lands in paymentSession, which the transaction handler ends on each
    // deactivation.
    instance.paymentSession = session;
  }

  public static void setSdkApi(DigitalCardManager instance, CardRegistry sdkApi) {
    instance.sdkApi = sdkApi;
  }

  public static void setRemoteClient(DigitalCardManager instance, CardApiClient remoteClient) {
    instance.remoteClient = remoteClient;
  }
}
