/*
 * Builds the wallet SDK object graph. A Builder takes a required AppComponent and supplies default
 * network and config modules, and the private constructor creates every provider in dependency
 * order, wrapping most in Z91.b and keeping them as fields. The three inject methods then read
 * those fields with get() and pass the values to CardWallet, HceService and
 * TransactionStateHandler through their injector classes. Only a component made by Builder.build
 * has populated fields.
 */
package app.cardpayment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valbelix.cbp.transaction.state.TransactionStateHandler;
import com.valbelix.cbp.transaction.state.TransactionStateHandlerInjector;
import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.HceService;
import com.quatalin.hce.internal.HceServiceInjector;
import com.quatalin.hce.internal.card.BaseCardNetworkApi;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.Objects;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.Z91;

/**
 * DI для Wallet SDK
 */
public final class WalletComponent implements ServiceComponent<CardWallet> {
  /**
   * All FQ3 fields are assigned only in the private constructor and read with get() when
   * injecting.
   */
  public FQ3<Context> context;
  public FQ3<SharedPreferences> preferences;
  public FQ3<Logger2> logger;
  public FQ3<HceConfig> walletStorage;
  public FQ3<ApiFactory> walletService;
  public FQ3<NetworkManager> secureStorage;
  public FQ3<CardStore> serviceProvider;
  public FQ3<KeyRolloverWrapper> keyRolloverWrapper;
  public FQ3<CardSessionManager> paymentController;
  public FQ3<HTTPClient> httpClient;
  public FQ3<ProvisioningRemote> walletGateway;
  public FQ3<WalletListener> walletListener;
  public FQ3<CardListener> cardListener;
  /**
   * Stored without Z91.b and passed as a factory into TransactionHandlerProvider, like
   * transactionProcessor and tokenManager.
   */
  public CardHandlerFactory cardHandler;
  public FQ3<TransactionHandler> transactionHandler;
  public FQ3<SecurityServiceClientIF> securityClient;
  public FQ3<Application> application;
  public FQ3<TransactionConsentProvider> consentProvider;
  public FQ3<TransactionListener> transactionListener;
  /**
   * A LogSettingsFactory built from context and preferences; unrelated to the Builder's HceModule
   * that is also named configModule.
   */
  public LogSettingsFactory configModule;
  public FQ3<ConsentManager> consentManager;
  public TransactionProcessorFactory transactionProcessor;
  public ControllerFactory tokenManager;
  public FQ3<BaseCardNetworkApi> cardDetailsFactory;
  public FQ3<String> walletId;

  /**
   * Leaves every field null, so calling an inject method on such an instance throws
   * NullPointerException.
   */
  public WalletComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectDependencies(CardWallet instance) {
    // AddCardHelper and the payment initializer are created anew on every call, from the current
    // provider values, while the other values come straight from the shared fields.
    CardSecurityApiInjector.injectContext(instance, context.get());
    CardSecurityApiInjector.injectTokenStore(instance, walletStorage.get());
    CardSecurityApiInjector.injectLogger(instance, logger.get());
    CardSecurityApiInjector.injectWalletManager(instance, walletService.get());
    CardSecurityApiInjector.injectDataStore(instance, serviceProvider.get());
    CardSecurityApiInjector.injectAddCardHelper(
        instance, AddCardHelperFactory.newInstance(serviceProvider.get()));
    CardSecurityApiInjector.injectKeyRollover(instance, keyRolloverWrapper.get());
    CardSecurityApiInjector.injectContactlessManager(instance, paymentController.get());

    CardSecurityApiInjector.injectPaymentInitializer(
        instance,
        WalletCreator2Factory.newInstance(
            walletGateway.get(),
            walletService.get(),
            walletStorage.get(),
            logger.get(),
            walletListener.get()));

    // As wired here, the card store slot receives the transaction handler and the wallet callbacks
    // slot receives the consent manager.
    CardSecurityApiInjector.injectCardStore(instance, transactionHandler.get());
    CardSecurityApiInjector.injectWalletCallbacks(instance, consentManager.get());
    CardSecurityApiInjector.injectSecurityClient(instance, securityClient.get());
    CardSecurityApiInjector.injectCardManager(instance, cardDetailsFactory.get());
  }

  @Override
  public void injectCardDependencies(HceService instance) {
    HceServiceInjector.setListener(instance, transactionListener.get());
    HceServiceInjector.setCardManager(instance, paymentController.get());
    // A new LogSettingsFactory instance is made on each call instead of using the shared logger
    // field.
    HceServiceInjector.setLogger(instance, LogSettingsFactory.newInstance(context.get(), preferences.get()));
  }

  @Override
  public void injectTransactionDependencies(TransactionStateHandler instance) {
    TransactionStateHandlerInjector.injectConsentProvider(instance, consentProvider.get());
    TransactionStateHandlerInjector.injectCardSessionManager(instance, paymentController.get());
  }

  @Override
  public String getWalletId() {
    // Value from WalletIdProvider, built from the app module and context.
    return walletId.get();
  }

  public static final class Builder {
    public ClientModule networkModule;
    public HceModule configModule;
    public AppComponent appModule;

    public Builder() {}

    public ServiceComponent build() {
      // appModule is the only required module, so build throws IllegalStateException only when
      // setAppModule was never called; missing network and config modules get default instances.
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new ClientModule();
      }
      if (configModule == null) {
        this.configModule = new HceModule();
      }
      return new WalletComponent(this);
    }

    public Builder setAppModule(AppComponent module) {
      // A null module throws NullPointerException here at once, instead of surfacing later in
      // build.
      this.appModule = Objects.requireNonNull(module);
      return this;
    }
  }

  /**
   * Assignments run in dependency order: each provider receives fields assigned above it, so
   * moving a line ahead of a field it uses would pass null into that provider.
   */
  private WalletComponent(Builder builder) {
    this.context = Z91.b(ContextProvider.create(builder.appModule));

    this.preferences =
        Z91.b(SharedPreferencesProvider.create(builder.appModule, context));

    // Feeds both the logger below and cardHandler, so it must be set before either.
    this.configModule = LogSettingsFactory.create(context, preferences);

    this.logger =
        Z91.b(
            ImageCompressor.create(builder.appModule, LogSinkFactory.create(), configModule));

    this.walletStorage =
        Z91.b(
            HceConfigProvider.create(builder.appModule, preferences, context, logger));

    this.walletService =
        Z91.b(ApiFactoryProvider.create(walletStorage));

    // Built only from the network module, and used afterwards by CardStoreProvider and
    // CardManagerFactory.
    this.secureStorage =
        Z91.b(CardSessionProvider.create(builder.networkModule));

    this.serviceProvider =
        Z91.b(
            CardStoreProvider.create(
                builder.networkModule,
                context,
                logger,
                secureStorage,
                walletService));

    this.keyRolloverWrapper =
        Z91.b(KeyRolloverWrapperProvider.create(builder.configModule));

    this.paymentController =
        Z91.b(
            CardSessionManagerProvider.create(
                builder.networkModule,
                walletStorage,
                serviceProvider));

    this.httpClient =
        Z91.b(HttpClientProvider.create(builder.appModule));

    this.walletGateway =
        Z91.b(ProvisioningRemoteProvider.create(httpClient, logger));

    this.walletListener =
        Z91.b(WalletListenerProvider.create(builder.appModule));

    this.cardListener =
        Z91.b(CardListenerProvider.create(builder.appModule));

    this.cardHandler =
        CardHandlerFactory.create(walletListener, cardListener, configModule);

    // Kept as a local and used only by consentManager, so it is not reachable from the component
    // afterwards.
    PaymentHelperFactory paymentHelper = PaymentHelperFactory.create(httpClient, walletStorage, logger);

    this.consentManager =
        Z91.b(
            ConsentManagerProvider.create(
                walletStorage,
                serviceProvider,
                paymentHelper,
                walletListener,
                walletService,
                logger));

    this.transactionProcessor =
        TransactionProcessorFactory.create(
            builder.configModule,
            serviceProvider,
            walletStorage,
            cardListener,
            logger);

    this.tokenManager = ControllerFactory.create(builder.configModule, logger);

    // Local helper used only by transactionHandler.
    HandlerHelperFactory handlerHelper = HandlerHelperFactory.create(context, walletStorage);

    // Needs almost every earlier value, including the unwrapped factories, so it must stay after
    // consentManager, transactionProcessor and tokenManager.
    this.transactionHandler =
        Z91.b(
            TransactionHandlerProvider.create(
                context,
                walletStorage,
                serviceProvider,
                httpClient,
                logger,
                cardHandler,
                consentManager,
                transactionProcessor,
                tokenManager,
                handlerHelper,
                walletService));

    this.securityClient =
        Z91.b(
            SecurityClientProvider.create(
                builder.networkModule,
                httpClient,
                logger,
                walletStorage,
                context));

    this.application =
        Z91.b(ApplicationProvider.create(builder.appModule));

    this.consentProvider =
        Z91.b(ConsentProviderFactory.create(builder.appModule));

    this.transactionListener =
        Z91.b(TransactionListenerProvider.create(builder.appModule));

    // Local value used only as an input to cardDetailsFactory below.
    StartTimerCoroutine pubKeyTimeoutValidator =
        StartTimerCoroutine.create(
            builder.configModule,
            application,
            walletService,
            serviceProvider,
            logger,
            consentProvider,
            transactionListener,
            cardListener,
            context,
            paymentController,
            walletStorage,
            httpClient);

    // Receives the widest set of inputs, including walletGateway and secureStorage, and is the
    // value injected as the card manager into CardWallet.
    this.cardDetailsFactory =
        Z91.b(
            CardManagerFactory.createFactory(
                builder.configModule,
                application,
                walletService,
                walletStorage,
                serviceProvider,
                logger,
                paymentController,
                consentProvider,
                transactionListener,
                cardListener,
                walletGateway,
                httpClient,
                pubKeyTimeoutValidator,
                secureStorage));

    // Assigned last and read by getWalletId.
    this.walletId =
        Z91.b(WalletIdProvider.create(builder.appModule, context));
  }
}
