package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletFilter3(val dialog: BalanceDetailsDialog) : (Any?) -> Unit {
    override fun invoke(wallets: Any?) {
        // Keeps wallets passing the account check, except accounts starting with "22616" and ending with "100"
        val accounts = (wallets as ArrayList<Wallet>).filter {
            // An account is dropped only when it both starts with "22616" and ends with "100";
            // matching just one end keeps it.
            it.account.hasUzsCurrencyCode() && (!it.account.startsWith("22616") || !it.account.endsWith("100"))
        }
        dialog.cardAdapter?.submitList(accounts)
    }
}
