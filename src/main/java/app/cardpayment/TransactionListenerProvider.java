/*
 * Hands out the TransactionListener held in the AppComponent's transactionListener field.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.TransactionListener;

import uz.myid.android.sdk.rk3;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The host app's transaction listener.
 */
public final class TransactionListenerProvider implements vn1<TransactionListener> {
    public final AppComponent module;

    public TransactionListenerProvider(AppComponent module) {
        this.module = module;
    }

    @Override
    public TransactionListener get() {
        // The field is read on every call and passed to rk3.k with a message saying null may not
        // be returned; whatever rk3.k gives back is returned.
        return rk3.k(module.transactionListener, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TransactionListenerProvider create(AppComponent module) {
        return new TransactionListenerProvider(module);
    }
}
