/*
 * Reports whether a wallet exists by delegating to the observer passed at construction. The
 * context and security client are stored as public fields beside it. execute adds no logic of its
 * own: it returns the observer's isWalletCreated answer unchanged.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;

public class IsWalletCreated {
    public final Context context;
    public final CardsNetworkObserverIF observer;
    public final SecurityServiceClientIF securityClient;

    public IsWalletCreated(Context context, CardsNetworkObserverIF observer, SecurityServiceClientIF securityClient) {
        this.context = context;
        this.observer = observer;
        this.securityClient = securityClient;
    }

    /**
     * Each call asks the observer afresh, so the result reflects its state at call time.
     */
    public boolean execute() {
        return observer.isWalletCreated();
    }
}
