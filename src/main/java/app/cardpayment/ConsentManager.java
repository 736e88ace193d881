/*
 * Implements the wallet callbacks. clearWallet empties the card store and resets the payment card.
 * deleteWallet runs that first, then removes the store itself and wipes the config.
 */
package app.cardpayment;

import android.content.Context;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Clears and deletes the wallet: its cards in the host app's store and its settings.
 */
public class ConsentManager implements WalletCallbacks {
    public final HceConfig config;
    public final CardStore store;
    public final ProvisioningRemote remote;
    public final WalletListener walletListener;
    public final ApiFactory apiFactory;
    public final Logger2 logger;

    public ConsentManager(HceConfig config, CardStore store, ProvisioningRemote remote, WalletListener walletListener,
                          ApiFactory apiFactory, Logger2 logger) {
        this.config = config;
        this.store = store;
        this.remote = remote;
        this.walletListener = walletListener;
        this.apiFactory = apiFactory;
        this.logger = logger;
    }

    @Override
    public void clearWallet(boolean notify) {
        store.deleteAll();
        // The payment card id is cleared along with the cards, since it would otherwise name a
        // deleted card.
        config.setPaymentCard(null);
        logger.log("Wallet cards cleared");
        if (notify) {
            // The listener is told only after the cards and the payment card are gone, and only
            // when notify is set.
            walletListener.cardsDeleted();
        }
    }

    @Override
    public void deleteWallet(Context context, boolean notify) {
        // The clear runs first, so a notified listener fires before the store and the config are
        // removed.
        clearWallet(notify);
        store.deleteStore(context);
        config.clear();
        logger.log("Wallet deleted");
    }
}
