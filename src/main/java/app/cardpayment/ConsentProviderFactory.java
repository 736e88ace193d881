/*
 * Hands out the TransactionConsentProvider stored in the AppComponent given at creation. get
 * passes that field, with a message about null results, to rk3.k and returns that call's result;
 * create only calls the constructor.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.TransactionConsentProvider;

import uz.myid.android.sdk.rk3;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The host app's consent provider.
 */
public final class ConsentProviderFactory implements vn1<TransactionConsentProvider> {
    public final AppComponent module;

    public ConsentProviderFactory(AppComponent module) {
        this.module = module;
    }

    @Override
    public TransactionConsentProvider get() {
        return rk3.k(module.consentProvider, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ConsentProviderFactory create(AppComponent module) {
        return new ConsentProviderFactory(module);
    }
}
