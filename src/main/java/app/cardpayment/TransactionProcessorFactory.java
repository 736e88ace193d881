/*
 * Supplies the RemoteRequestParser that TransactionHandler uses to read push notifications as
 * ServiceRequest objects.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.CardListener;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The reader of the server's push notifications.
 */
public final class TransactionProcessorFactory implements vn1<RemoteRequestParser> {
    public final HceModule module;
    public final FQ3<CardStore> store;
    public final FQ3<HceConfig> config;
    public final FQ3<CardListener> cardListener;
    public final FQ3<Logger2> logger;

    public TransactionProcessorFactory(HceModule module, FQ3<CardStore> store, FQ3<HceConfig> config, FQ3<CardListener> cardListener, FQ3<Logger2> logger) {
        this.module = module;
        this.store = store;
        this.config = config;
        this.cardListener = cardListener;
        this.logger = logger;
    }

    @Override
    public RemoteRequestParser get() {
        // Builds a new parser on every call, with null as its first constructor argument and the
        // logger provider's current logger as its second; nothing is cached between calls.
        return new RemoteRequestParser(null, logger.get());
    }

    public static TransactionProcessorFactory create(HceModule module, FQ3<CardStore> store, FQ3<HceConfig> config, FQ3<CardListener> cardListener, FQ3<Logger2> logger) {
        return new TransactionProcessorFactory(module, store, config, cardListener, logger);
    }
}
