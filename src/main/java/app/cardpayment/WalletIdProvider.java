/*
 * Reads the wallet id from the app's private shared preferences and holds no state of its own.
 */
package app.cardpayment;

import android.content.Context;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The id of the wallet, null before one is created.
 */
public final class WalletIdProvider implements vn1<String> {
    public final AppComponent module;
    public final FQ3<Context> context;

    public WalletIdProvider(AppComponent module, FQ3<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public String get() {
        // Opens the preferences named SharedPreferencesProvider.NAME on every call instead of
        // caching, so an id stored after wallet creation is seen by the next call. With no
        // "wallet_id" entry the result is null.
        return context.get().getSharedPreferences(SharedPreferencesProvider.NAME, Context.MODE_PRIVATE).getString("wallet_id", null);
    }

    public static WalletIdProvider create(AppComponent module, FQ3<Context> context) {
        return new WalletIdProvider(module, context);
    }
}
