package uz.myid.android.sdk;

import uz.gallenex.common.card.manager.base.Amount;
import uz.gallenex.common.card.manager.models.WalletStatus;

/**
 * A bank account ("wallet") of the common card manager, as its implementations (AnorWallet,
 * CashbackWallet) expose it: their shrunk accessors, plus the readable names the filters and the
 * transfers flow read.
 */
public interface WalletDetails {
    long getId();

    /** Bank code (MFO). */
    String e();

    /** Account number. */
    String v();

    /** Account name. */
    String l();

    /** Opening date. */
    String i();

    WalletStatus getStatus();

    String j();

    /** Account type. */
    String w();

    /** Error message shown for the account, if any. */
    String d();

    Amount getAmount();

    default String getMfo() { return e(); }

    default String getAccountNumber() { return v(); }

    /** The account the wallet is matched by (WalletAccountFilter): its number. */
    default String getAccount() { return v(); }

    default String getAccountName() { return l(); }

    default String getDateOpen() { return i(); }

    default String getIconUrl() { return j(); }

    default String getAccountType() { return w(); }

    default String getErrorMessage() { return d(); }
}
