/*
 * Each of the three event callbacks (cancelled, completed and failed) throws a
 * NullPointerException through throw null instead of returning.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

public final class StubRequestHandler extends EventHandler3
{
    @Override
    public final void onCancelled()
    {
        throw null;
    }

    @Override
    public final void onCompleted(@NonNull EventPayload eventPayload)
    {
        throw null;
    }

    @Override
    public final void onFailed(@NonNull EventFailure eventFailure)
    {
        throw null;
    }
}
