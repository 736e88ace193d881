/*
 * Builds a CardStore from the context, logger, network manager and network registry that its
 * fields return.
 */
package app.cardpayment;

import android.content.Context;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The host app's card store.
 */
public final class CardStoreProvider implements vn1<CardStore> {
    public final ClientModule module;
    public final FQ3<Context> context;
    public final FQ3<Logger2> logger;
    public final FQ3<NetworkManager> networkManager;
    public final FQ3<ApiFactory> apiFactory;

    public CardStoreProvider(ClientModule module, FQ3<Context> context, FQ3<Logger2> logger, FQ3<NetworkManager> networkManager, FQ3<ApiFactory> apiFactory) {
        this.module = module;
        this.context = context;
        this.logger = logger;
        this.networkManager = networkManager;
        this.apiFactory = apiFactory;
    }

    @Override
    public CardStore get() {
        // Each get constructs another store and calls get on all four fields afresh. The arguments
        // go to CardStore in the order context, logger, network manager, registry.
        return new CardStore(context.get(), logger.get(), networkManager.get(), apiFactory.get());
    }

    public static CardStoreProvider create(ClientModule module, FQ3<Context> context, FQ3<Logger2> logger, FQ3<NetworkManager> networkManager, FQ3<ApiFactory> apiFactory) {
        return new CardStoreProvider(module, context, logger, networkManager, apiFactory);
    }
}
