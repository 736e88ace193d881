/*
 * A no-argument function that returns the held screen's ViewModelStore each time it is invoked,
 * fetching it fresh on every call.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreSupplier extends LambdaBase implements Function0 {
    public final Screen owner;

    @Override
    public final Object invoke() {
        return this.owner.getViewModelStore();
    }

    public ViewModelStoreSupplier(Screen screen) {
        super(0);
        this.owner = screen;
    }
}
