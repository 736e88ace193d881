/*
 * Builds an AppModule on demand from the wallet's parts, each held as an FQ3 provider whose value
 * is read only when get runs. The constructor and create store the same twelve arguments and do
 * nothing else. get is where the providers are read, and each call yields a new AppModule instead
 * of reusing an earlier one.
 */
package app.cardpayment;

import android.app.Application;
import android.content.Context;

import com.valbelix.cbp.init.AppModule;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The DCBP network's module, made of the wallet's parts.
 */
public final class StartTimerCoroutine implements vn1<AppModule> {
    public final HceModule module;
    public final FQ3<Application> application;
    public final FQ3<ApiFactory> apiFactory;
    public final FQ3<CardStore> store;
    public final FQ3<Logger2> logger;
    public final FQ3<TransactionConsentProvider> consentProvider;
    public final FQ3<TransactionListener> transactionListener;
    public final FQ3<CardListener> cardListener;
    public final FQ3<Context> context;
    public final FQ3<CardSessionManager> session;
    public final FQ3<HceConfig> config;
    public final FQ3<HTTPClient> httpClient;

    /**
     * Only stores the providers and asks none of them for a value, so building this factory never
     * creates the parts themselves.
     */
    public StartTimerCoroutine(HceModule module, FQ3<Application> application, FQ3<ApiFactory> apiFactory, FQ3<CardStore> store, FQ3<Logger2> logger, FQ3<TransactionConsentProvider> consentProvider, FQ3<TransactionListener> transactionListener, FQ3<CardListener> cardListener, FQ3<Context> context, FQ3<CardSessionManager> session, FQ3<HceConfig> config, FQ3<HTTPClient> httpClient) {
        this.module = module;
        this.application = application;
        this.apiFactory = apiFactory;
        this.store = store;
        this.logger = logger;
        this.consentProvider = consentProvider;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.context = context;
        this.session = session;
        this.config = config;
        this.httpClient = httpClient;
    }

    @Override
    public AppModule get() {
        // Reads each of the eleven providers once, in the AppModule constructor's order from
        // application to httpClient. Whether two AppModules share a part depends on what that
        // provider's get returns.
        return new AppModule(application.get(), apiFactory.get(), store.get(), logger.get(), consentProvider.get(), transactionListener.get(),
                cardListener.get(), context.get(), session.get(), config.get(), httpClient.get());
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static StartTimerCoroutine create(HceModule module, FQ3<Application> application, FQ3<ApiFactory> apiFactory, FQ3<CardStore> store, FQ3<Logger2> logger, FQ3<TransactionConsentProvider> consentProvider, FQ3<TransactionListener> transactionListener, FQ3<CardListener> cardListener, FQ3<Context> context, FQ3<CardSessionManager> session, FQ3<HceConfig> config, FQ3<HTTPClient> httpClient) {
        return new StartTimerCoroutine(module, application, apiFactory, store, logger, consentProvider, transactionListener, cardListener, context, session, config, httpClient);
    }
}
