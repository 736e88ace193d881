/*
 * Listener that can be registered on an Android CancellationSignal; cancelling the signal raises
 * an exception from onCancel.
 */
package uz.myid.android.sdk;

import android.os.CancellationSignal;

public final class CancellationHandler3 implements CancellationSignal.OnCancelListener {
    @Override
    public final void onCancel() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
