/*
 * Opens the private preferences file hce_wallet from the Context that its FQ3 input returns.
 * Android caches SharedPreferences by name, so repeated get() calls yield the same instance within
 * a process.
 */
package app.cardpayment;

import android.content.Context;
import android.content.SharedPreferences;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The wallet's preferences file.
 */
public final class SharedPreferencesProvider implements vn1<SharedPreferences> {
    public static final String NAME = "hce_wallet";

    public final AppComponent module;
    public final FQ3<Context> context;

    public SharedPreferencesProvider(AppComponent module, FQ3<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public SharedPreferences get() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.get().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesProvider create(AppComponent module, FQ3<Context> context) {
        return new SharedPreferencesProvider(module, context);
    }
}
