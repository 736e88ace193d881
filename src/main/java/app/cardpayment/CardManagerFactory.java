/*
 * Builds a BaseCardNetworkApi, concretely a DigitalCardManager, from fourteen dependencies.
 * createFactory stores thirteen wrapped values plus a Marker2 in a new instance, unchanged. Each
 * call to get() passes them to provideCardManager, which calls get() on every wrapped argument and
 * hands the results to createCardManager. createCardManager constructs a new DigitalCardManager,
 * so every get() call yields a fresh object and nothing is cached here. The static methods can
 * also be called directly without an instance.
 */
package app.cardpayment;

import android.app.Application;

import com.valbelix.cbp.DigitalCardManager;
import com.valbelix.cbp.init.AppModule;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.card.BaseCardNetworkApi;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

    /**
     * Фабрика, создающая {@link BaseCardNetworkApi} из провайдеров зависимостей
     */
    public final class CardManagerFactory implements vn1<BaseCardNetworkApi> {


        /**
         * Passed through as is, because it is not wrapped and needs no get() call.
         */
        public final Marker2 module;

        public final FQ3<Application> application;


        /**
         * Supplies the ApiFactory that becomes DigitalCardManager's second argument.
         */
        public final FQ3<ApiFactory> walletStore;

        /**
         * Supplies the HceConfig that DigitalCardManager receives near the end, after httpClient.
         */
        public final FQ3<HceConfig> tokenStore;
        public final FQ3<CardStore> paymentStore;

        public final FQ3<Logger2> logger;
        public final FQ3<CardSessionManager> contactlessProvider;

        public final FQ3<TransactionConsentProvider> consentProvider;

        public final FQ3<TransactionListener> transactionListener;
        public final FQ3<CardListener> cardListener;

        /**
         * Supplies the ProvisioningRemote value that is unwrapped in provideCardManager and handed
         * to createCardManager.
         */
        public final FQ3<ProvisioningRemote> rolloverCache;

        public final FQ3<HTTPClient> httpClient;

        public final FQ3<AppModule> initializer;

        /**
         * Supplies the NetworkManager that DigitalCardManager receives as its last argument.
         */
        public final FQ3<NetworkManager> configProvider;

        /**
         * Stores every argument as given, with no null checks, so a missing dependency only
         * surfaces when get() is called.
         */
        public CardManagerFactory(Marker2 module,
                                FQ3<Application> application,

                                FQ3<ApiFactory> walletStore,
                                FQ3<HceConfig> tokenStore,
                                FQ3<CardStore> paymentStore,

                                FQ3<Logger2> logger,
                                FQ3<CardSessionManager> contactlessProvider,
                                FQ3<TransactionConsentProvider> consentProvider,

                                FQ3<TransactionListener> transactionListener,
                                FQ3<CardListener> cardListener,

                                FQ3<ProvisioningRemote> rolloverCache,

                                FQ3<HTTPClient> httpClient,

                                FQ3<AppModule> initializer,

                                FQ3<NetworkManager> configProvider) {
            this.module = module;

            this.application = application;

            this.walletStore = walletStore;
            this.tokenStore = tokenStore;
            this.paymentStore = paymentStore;

            this.logger = logger;
            this.contactlessProvider = contactlessProvider;

            this.consentProvider = consentProvider;

            this.transactionListener = transactionListener;
            this.cardListener = cardListener;

            this.rolloverCache = rolloverCache;

            this.httpClient = httpClient;

            this.initializer = initializer;

            this.configProvider = configProvider;
        }

        /**
         * Calls get() on each wrapped argument, in parameter order, and passes the results to
         * createCardManager. If one get() throws, the later ones are not called and no manager is
         * built.
         */
        public static BaseCardNetworkApi provideCardManager(Marker2 module,
                                                            FQ3<Application> application,

                                                            FQ3<ApiFactory> walletStore,
                                                            FQ3<HceConfig> tokenStore,
                                                            FQ3<CardStore> paymentStore,

                                                            FQ3<Logger2> logger,
                                                            FQ3<CardSessionManager> contactlessProvider,
                                                            FQ3<TransactionConsentProvider> consentProvider,

                                                            FQ3<TransactionListener> transactionListener,
                                                            FQ3<CardListener> cardListener,
                                                            FQ3<ProvisioningRemote> rolloverCache,

                                                            FQ3<HTTPClient> httpClient,

                                                            FQ3<AppModule> initializer,
                                                            FQ3<NetworkManager> configProvider) {
            // The unwrapped values keep the same positions as the wrapped parameters, so the two
            // parameter lists must be changed together.
            return createCardManager(module,
                    application.get(),

                    walletStore.get(),
                    tokenStore.get(),
                    paymentStore.get(),

                    logger.get(),
                    contactlessProvider.get(),
                    consentProvider.get(),

                    transactionListener.get(),
                    cardListener.get(),
                    rolloverCache.get(),

                    httpClient.get(),

                    initializer.get(),
                    configProvider.get());
        }

        @Override
        public BaseCardNetworkApi get() {
            // Delegates with the stored fields, so the instance and the static path always build
            // the manager the same way.
            return provideCardManager(module,
                    application,

                    walletStore,
                    tokenStore,
                    paymentStore,

                    logger,
                    contactlessProvider,
                    consentProvider,

                    transactionListener,
                    cardListener,
                    rolloverCache,

                    httpClient,

                    initializer,
                    configProvider);
        }

        /**
         * Constructs a factory with the arguments in their given order. The constructor's
         * parameter order matches, including logger before contactlessProvider.
         */
        public static CardManagerFactory createFactory(Marker2 module,
                                                            FQ3<Application> application,
                                                            FQ3<ApiFactory> walletStore,
                                                            FQ3<HceConfig> tokenStore,
                                                            FQ3<CardStore> paymentStore,

                                                            FQ3<Logger2> logger,
                                                            FQ3<CardSessionManager> contactlessProvider,
                                                            FQ3<TransactionConsentProvider> consentProvider,

                                                            FQ3<TransactionListener> transactionListener,
                                                            FQ3<CardListener> cardListener,
                                                            FQ3<ProvisioningRemote> rolloverCache,

                                                            FQ3<HTTPClient> httpClient,

                                                            FQ3<AppModule> initializer,
                                                            FQ3<NetworkManager> configProvider) {
            return new CardManagerFactory(module, application, walletStore, tokenStore, paymentStore, logger
                    ,contactlessProvider, consentProvider,
                    transactionListener, cardListener,
                    rolloverCache, httpClient,
                    initializer,
                    configProvider);
        }

        /**
         * @return менеджер цифровых карт
         */
        public static BaseCardNetworkApi createCardManager(
                Marker2 module,
                Application application,

                ApiFactory walletStore,
                HceConfig tokenStore,
                CardStore paymentStore,

                Logger2 logger,
                CardSessionManager contactlessManager,
                TransactionConsentProvider consentProvider,

                TransactionListener transactionListener,
                CardListener cardListener,
                ProvisioningRemote rolloverCache,

                HTTPClient httpClient,

                AppModule initializer,
                NetworkManager configProvider) {

            // DigitalCardManager takes its arguments in a different order from this method's
            // parameters: paymentStore comes before logger, initializer before httpClient, and
            // tokenStore and configProvider come last. Reordering here changes which value the
            // constructor receives in each slot.
            return new DigitalCardManager(
                    application,

                    walletStore,
                    paymentStore,
                    logger,

                    consentProvider,
                    transactionListener,

                    cardListener,
                    initializer,
                    httpClient,

                    tokenStore,
                    configProvider
            );
        }
    }
