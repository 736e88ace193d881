/*
 * Callbacks about wallet creation or its failure, card removal and wallet deletion.
 */
package com.quatalin.hce.listeners;

public interface WalletListener {
    void walletCreated();

    void cardsDeleted();

    void walletCreationFailed(Exception reason);

    void walletDeleted();
}
