/*
 * Wires the card manager's object graph once, in the constructor, and keeps only the resulting
 * injector; inject then fills a DigitalCardManager's members from it. The Builder makes sure an
 * AppModule is supplied before build. The constructor takes the basic providers straight from the
 * module, builds the database, repository, services, remote client, requester and registry on top
 * of them, and hands these to the injector. Each provider must therefore be created after the ones
 * it takes as arguments.
 */
package app.cardpayment;

import android.content.Context;

import com.valbelix.cbp.CardApiClient;
import com.valbelix.cbp.CardApiClientProvider;
import com.valbelix.cbp.CardManagerInjector;
import com.valbelix.cbp.DigitalCardManager;
import com.valbelix.cbp.api.CardRegistry;
import com.valbelix.cbp.api.CardRegistryFactory;
import com.valbelix.cbp.businesslogic.DefaultCardManager;
import com.valbelix.cbp.businesslogic.DefaultCardManagerFactory;
import com.valbelix.cbp.db.CardDatabase;
import com.valbelix.cbp.db.CardDatabase2;
import com.valbelix.cbp.db.DbHelperFactory;
import com.valbelix.cbp.db.RepositoryFactory;
import com.valbelix.cbp.init.AppModule;
import com.valbelix.cbp.init.CardListenerProvider;
import com.valbelix.cbp.init.CardRepositoryProvider;
import com.valbelix.cbp.init.CardRequester;
import com.valbelix.cbp.init.CardRequesterFactory;
import com.valbelix.cbp.init.ContextProvider;
import com.valbelix.cbp.init.HandlerProvider;
import com.valbelix.cbp.init.HttpClientProvider;
import com.valbelix.cbp.init.ProcessorProvider;
import com.valbelix.cbp.init.RepositoryProvider;
import com.valbelix.cbp.init.StorageProvider;
import com.valbelix.cbp.init.StoreProvider;
import com.valbelix.cbp.keymanagement.KeyUsagePolicyProvider;
import com.valbelix.cbp.lifecycle.LifecycleObserverProvider;
import com.valbelix.cbp.utils.TransactionUtils;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.Z91;

/**
 * The DCBP network's component: builds the card store and the network's services from the
 * AppModule and injects them into the DigitalCardManager. The card store is made once per
 * component.
 */
public final class ComponentFactory {
    public final CardManagerInjector injector;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public ComponentFactory build() {
            if (appModule == null) {
                // build rejects a missing module with an IllegalStateException that names
                // AppModule, instead of creating a component without one.
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new ComponentFactory(appModule);
        }
    }

    private ComponentFactory(AppModule module) {
        FQ3<Context> context = ContextProvider.create(module);
        FQ3<Logger2> logger = StoreProvider.create(module);
        FQ3<HTTPClient> httpClient = HttpClientProvider.create(module);
        FQ3<CardStore> store = ProcessorProvider.create(module);
        FQ3<HceConfig> config = HandlerProvider.create(module);
        FQ3<CardListener> cardListener = CardListenerProvider.create(module);
        // The database provider is passed through Z91.b before use, like the requester, registry
        // and other providers below. Later providers receive the value Z91.b returns, not the raw
        // factory.
        FQ3<CardDatabase> database = Z91.b(DbHelperFactory.create(context, logger));
        // A method reference serves as the FQ3 here, so each call of its one method makes a new
        // TransactionUtils; unlike its neighbours, it does not go through Z91.b.
        FQ3<TransactionUtils> utils = TransactionUtils::new;
        FQ3<CardDatabase2> repository = Z91.b(RepositoryFactory.create(database, utils, logger));
        // The activation service and the card service are built over the same repository provider.
        FQ3<ActivationService> activationService = RepositoryProvider.create(module, repository);
        FQ3<CardService> cardService = StorageProvider.create(module, repository);
        FQ3<CardApiClient> remoteClient = Z91.b(CardApiClientProvider.create(httpClient, logger));
        // The requester takes the activation service, remote client, config, card listener, store
        // and logger, so it has to be created after all six.
        FQ3<CardRequester> requester = Z91.b(CardRequesterFactory.create(activationService, remoteClient, config, cardListener, store, logger));
        FQ3<DefaultCardManager> defaultCard = Z91.b(DefaultCardManagerFactory.create(context, activationService));
        // The key usage policy provider is created inline and is passed only to the registry.
        FQ3<CardRegistry> registry = Z91.b(CardRegistryFactory.create(cardService, KeyUsagePolicyProvider.create(), defaultCard, activationService, logger));
        // The injector also gets two providers made inline, the lifecycle observer and the
        // module's card repository. The argument order must follow CardManagerInjector's
        // constructor.
        injector = new CardManagerInjector(LifecycleObserverProvider.create(), cardService, requester, activationService,
                defaultCard, CardRepositoryProvider.create(module), registry, remoteClient);
    }

    public void inject(DigitalCardManager manager) {
        // Can be called for any number of managers; each one is filled from the same providers
        // built in the constructor.
        injector.injectMembers(manager);
    }
}
