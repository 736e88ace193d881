/*
 * Saves the state of one of three kinds of target into a Bundle, with the kind number fixed at
 * construction.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

public final class BundleSupplier implements HostComponent2.StateProvider {
    public final int kind;

    public final Object target;

    public BundleSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Bundle saveState() {
        // Kind 0 goes to Screen2, kind 1 to the f class's h0, and any other value to Ic4; a target
        // whose type differs from its kind's cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return Screen2.createSavedState((Screen2) this.target);
            case 1:
                return androidx.fragment.app.f.h0((androidx.fragment.app.f) this.target);
            default:
                return Ic4.a((Ic4) this.target);
        }
    }
}
