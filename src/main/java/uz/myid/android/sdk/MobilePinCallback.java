package uz.myid.android.sdk;

import com.valbelix.cbp.DigitalCardManager;
import com.quatalin.hce.internal.callback.EmptyCallback;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;

/**
 * Goes on once the server has taken a mobile PIN.
 */
public final class MobilePinCallback implements ObjectCallback<Object> {
    public final DigitalCardManager manager;
    public final EmptyCallback callback;
    public final FailureCallback failureCallback;

    public MobilePinCallback(DigitalCardManager manager, EmptyCallback callback, FailureCallback failureCallback) {
        this.manager = manager;
        this.callback = callback;
        this.failureCallback = failureCallback;
    }

    /** The server took the mobile PIN: the wallet's credentials are stored and its network enabled. */
    @Override
    public void onResponse(Object response) {
        DigitalCardManager.storeCredentials(manager, callback, failureCallback);
    }
}
