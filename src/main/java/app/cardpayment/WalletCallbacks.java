package app.cardpayment;

import android.content.Context;

/**
 * Clears or deletes the wallet.
 */
public interface WalletCallbacks {
    /** Removes the wallet's cards; notify tells the wallet listener. */
    void clearWallet(boolean notify);

    /** Removes the wallet with its cards and settings; notify tells the wallet listener of the cards. */
    void deleteWallet(Context context, boolean notify);
}
