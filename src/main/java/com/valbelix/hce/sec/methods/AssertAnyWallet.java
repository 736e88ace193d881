/*
 * Throws IllegalStateException unless a wallet exists and is not suspended by a key rollover;
 * otherwise it returns normally.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;

/**
 * Asserts that a wallet is created and usable.
 */
public class AssertAnyWallet {
    public final Context context;
    public final CardsNetworkObserverIF observer;
    public final KeyRolloverWrapper keyRollover;
    public final SecurityServiceClientIF securityClient;

    public AssertAnyWallet(Context context, CardsNetworkObserverIF observer, KeyRolloverWrapper keyRollover, SecurityServiceClientIF securityClient) {
        this.context = context;
        this.observer = observer;
        this.keyRollover = keyRollover;
        this.securityClient = securityClient;
    }

    public void execute() {
        // Creation is checked first, so a missing wallet reports that message even when a rollover
        // is also under way.
        if (!observer.isWalletCreated()) {
            throw new IllegalStateException("Wallet is not created");
        }
        // The rollover is checked only after the wallet is known to exist.
        if (keyRollover.isSuspended()) {
            throw new IllegalStateException("Wallet is suspended during key rollover");
        }
    }
}
