/*
 * Keeps wallets whose account has the UZS currency code, except accounts that both start with
 * 22616 and end in 100.
 */
package uz.gallenex.retail.ui.main

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.myid.android.sdk.hasUzsCurrencyCode

object WalletAccountFilter2 : Function1<Wallet, Boolean> {
    override fun invoke(wallet: Wallet): Boolean {
        return wallet.account.hasUzsCurrencyCode() &&
                !(wallet.account.startsWith("22616") && wallet.account.endsWith("100"))
    }
}
