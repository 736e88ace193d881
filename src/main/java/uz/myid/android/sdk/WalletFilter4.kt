/*
 * Filters the wallet list twice, keeping accounts that pass isPrefix22616WithCurrency with "840"
 * and then with "000", and checks each filtered list for emptiness.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletFilter4(val viewModel: CardsFragment) : Lambda(1), Function1<ArrayList<Wallet>, Unit> {
    override fun invoke(wallets: ArrayList<Wallet>) {
        wallets.filter { wallet -> wallet.account.isPrefix22616WithCurrency("840") }.isEmpty()
        wallets.filter { wallet -> wallet.account.isPrefix22616WithCurrency("000") }.isEmpty()
    }
}
