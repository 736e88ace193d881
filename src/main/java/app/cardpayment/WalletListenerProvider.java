/*
 * Hands out the WalletListener held in the AppComponent's walletListener field.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.WalletListener;

import uz.myid.android.sdk.rk3;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The host app's wallet listener.
 */
public final class WalletListenerProvider implements vn1<WalletListener> {
    public final AppComponent module;

    public WalletListenerProvider(AppComponent module) {
        this.module = module;
    }

    @Override
    public WalletListener get() {
        // The field is read on every call and passed to rk3.k with a message saying null may not
        // be returned; the result of rk3.k is returned.
        return rk3.k(module.walletListener, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WalletListenerProvider create(AppComponent module) {
        return new WalletListenerProvider(module);
    }
}
