/*
 * Supplies the TransactionHandler that runs the remote management server's push notifications,
 * built from injected providers and factories. The constructor and create only store these. get
 * reads store, apiFactory, parser, cardListener, mainThread and logger and passes them in
 * TransactionHandler's constructor order. Because parser is a TransactionProcessorFactory, each
 * handler also gets its own newly made RemoteRequestParser.
 */
package app.cardpayment;

import android.content.Context;

import com.quatalin.hce.http.HTTPClient;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The processor of the server's push notifications.
 */
public final class TransactionHandlerProvider implements vn1<TransactionHandler> {
    public final FQ3<Context> context;
    public final FQ3<HceConfig> config;
    public final FQ3<CardStore> store;
    public final FQ3<HTTPClient> httpClient;
    public final FQ3<Logger2> logger;
    public final CardHandlerFactory cardListener;
    public final FQ3<ConsentManager> consentManager;
    public final TransactionProcessorFactory parser;
    public final ControllerFactory mainThread;
    public final HandlerHelperFactory settings;
    public final FQ3<ApiFactory> apiFactory;

    /**
     * Stores all eleven arguments without reading any of them, so no part is built until get is
     * called.
     */
    public TransactionHandlerProvider(FQ3<Context> context, FQ3<HceConfig> config, FQ3<CardStore> store, FQ3<HTTPClient> httpClient, FQ3<Logger2> logger, CardHandlerFactory cardListener, FQ3<ConsentManager> consentManager, TransactionProcessorFactory parser, ControllerFactory mainThread, HandlerHelperFactory settings, FQ3<ApiFactory> apiFactory) {
        this.context = context;
        this.config = config;
        this.store = store;
        this.httpClient = httpClient;
        this.logger = logger;
        this.cardListener = cardListener;
        this.consentManager = consentManager;
        this.parser = parser;
        this.mainThread = mainThread;
        this.settings = settings;
        this.apiFactory = apiFactory;
    }

    @Override
    public TransactionHandler get() {
        // Each call builds a new TransactionHandler. The Handler that mainThread yields is where
        // that handler posts its card-listener notifications after a task has run.
        return new TransactionHandler(store.get(), apiFactory.get(), parser.get(), cardListener.get(), mainThread.get(), logger.get());
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static TransactionHandlerProvider create(FQ3<Context> context, FQ3<HceConfig> config, FQ3<CardStore> store, FQ3<HTTPClient> httpClient, FQ3<Logger2> logger, CardHandlerFactory cardListener, FQ3<ConsentManager> consentManager, TransactionProcessorFactory parser, ControllerFactory mainThread, HandlerHelperFactory settings, FQ3<ApiFactory> apiFactory) {
        return new TransactionHandlerProvider(context, config, store, httpClient, logger, cardListener, consentManager, parser, mainThread, settings, apiFactory);
    }
}
