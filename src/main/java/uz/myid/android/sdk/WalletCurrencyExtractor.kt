/*
 * Maps a wallet to its currency through toAlphaCurrencyCode, using an empty string when the
 * currency is null.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

object WalletCurrencyExtractor : (Wallet) -> String {
    override fun invoke(wallet: Wallet): String {
        return wallet.currency.orEmpty().toAlphaCurrencyCode()
    }
}
