/*
 * Each get builds a new ConsentManager. The config, card store, wallet listener, network registry
 * and logger come from the FQ3 fields, and the remote comes from a PaymentHelperFactory.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.WalletListener;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The wallet's clearing and deletion.
 */
public final class ConsentManagerProvider implements vn1<ConsentManager> {
    public final FQ3<HceConfig> config;
    public final FQ3<CardStore> store;
    public final PaymentHelperFactory remote;
    public final FQ3<WalletListener> walletListener;
    public final FQ3<ApiFactory> apiFactory;
    public final FQ3<Logger2> logger;

    public ConsentManagerProvider(FQ3<HceConfig> config, FQ3<CardStore> store, PaymentHelperFactory remote, FQ3<WalletListener> walletListener, FQ3<ApiFactory> apiFactory, FQ3<Logger2> logger) {
        this.config = config;
        this.store = store;
        this.remote = remote;
        this.walletListener = walletListener;
        this.apiFactory = apiFactory;
        this.logger = logger;
    }

    @Override
    public ConsentManager get() {
        // Calls get on every dependency at each call, so each manager receives what they return at
        // that moment. The arguments follow the constructor's order, with the PaymentHelperFactory
        // supplying the ProvisioningRemote.
        return new ConsentManager(config.get(), store.get(), remote.get(), walletListener.get(), apiFactory.get(), logger.get());
    }

    public static ConsentManagerProvider create(FQ3<HceConfig> config, FQ3<CardStore> store, PaymentHelperFactory remote, FQ3<WalletListener> walletListener, FQ3<ApiFactory> apiFactory, FQ3<Logger2> logger) {
        return new ConsentManagerProvider(config, store, remote, walletListener, apiFactory, logger);
    }
}
