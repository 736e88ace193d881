package app.cardpayment;

import com.quatalin.hce.wallet.WalletCreator;

/**
 * The wallet's own WalletCreator.
 */
public abstract class WalletCreatorBase extends WalletCreator {
}
