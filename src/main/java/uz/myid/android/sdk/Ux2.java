package uz.myid.android.sdk;

import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.listeners.WalletListener;

/**
 * Tells the wallet listener of a failed wallet creation.
 */
public final class Ux2 implements FailureCallback {
    public final WalletListener walletListener;
    public final int kind;

    public Ux2(WalletListener walletListener, int kind) {
        this.walletListener = walletListener;
        this.kind = kind;
    }

    /** Kind 8: the wallet could not be created. */
    @Override
    public void onFailure(Exception cause) {
        walletListener.walletCreationFailed(cause);
    }
}
