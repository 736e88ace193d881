/*
 * Builds a WalletCreator2 from a provisioning remote, api factory, configuration, logger and
 * wallet listener, passing them through in that order.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.WalletListener;

public final class WalletCreator2Factory {
    public static WalletCreator2 newInstance(ProvisioningRemote walletGateway, ApiFactory cardService, HceConfig cardStore,
                                             Logger2 logger, WalletListener walletListener) {
        return new WalletCreator2(walletGateway, cardService, cardStore, logger, walletListener);
    }
}
