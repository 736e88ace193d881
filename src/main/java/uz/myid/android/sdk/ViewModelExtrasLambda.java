/*
 * Zero-argument function that returns the owner screen's default view model creation extras,
 * fetched again on each invoke.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class ViewModelExtrasLambda extends BaseLambda implements Function0 {
    public ViewModelExtrasLambda(Screen2 screen2) {
        super(0);
        owner = screen2;
    }

    public final Screen2 owner;

    @Override
    public final Object invoke() {
        return owner.getDefaultViewModelCreationExtras();
    }
}
