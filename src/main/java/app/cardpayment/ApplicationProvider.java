/*
 * Hands out the Application stored in the AppComponent given at creation. get passes that field,
 * with a message about null results, to rk3.k and returns what that call returns; create only
 * calls the constructor.
 */
package app.cardpayment;

import android.app.Application;

import uz.myid.android.sdk.rk3;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The host app's application.
 */
public final class ApplicationProvider implements vn1<Application> {
    public final AppComponent module;

    public ApplicationProvider(AppComponent module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return rk3.k(module.application, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationProvider create(AppComponent module) {
        return new ApplicationProvider(module);
    }
}
