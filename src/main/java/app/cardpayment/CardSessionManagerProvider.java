/*
 * Each get builds a new CardSessionManager from the config and store that the fields yield at that
 * call. Separate calls therefore give separate sessions, each with its own state, card and consent
 * id, all starting at IDLE.
 */
package app.cardpayment;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The contactless payment session.
 */
public final class CardSessionManagerProvider implements vn1<CardSessionManager> {
    public final ClientModule module;
    public final FQ3<HceConfig> config;
    public final FQ3<CardStore> store;

    public CardSessionManagerProvider(ClientModule module, FQ3<HceConfig> config, FQ3<CardStore> store) {
        this.module = module;
        this.config = config;
        this.store = store;
    }

    @Override
    public CardSessionManager get() {
        return new CardSessionManager(config.get(), store.get());
    }

    public static CardSessionManagerProvider create(ClientModule module, FQ3<HceConfig> config, FQ3<CardStore> store) {
        return new CardSessionManagerProvider(module, config, store);
    }
}
