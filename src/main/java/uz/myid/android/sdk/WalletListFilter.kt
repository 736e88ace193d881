/*
 * Removes from the wallet list each wallet whose account starts with "22616" and also contains
 * "100". It then replaces the fragment's wallets with the result and submits it to the adapter. A
 * null list clears both.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

 class WalletListFilter(
    private val viewModel: WalletsBigFragment,
    private val listener: WalletAdapter2
    ) : Function1<ArrayList<Wallet>?, Unit> {

        override fun invoke(subscription: ArrayList<Wallet>?) {
            val subscriptionsBigFragment = viewModel
            // For example, the account "22616100" is dropped, while "22616123" is kept.
            val filteredList = (subscription ?: emptyList()).filter { wallet ->
                !(wallet.account.startsWith("22616") && wallet.account.contains("100"))
            }
            subscriptionsBigFragment.wallets.clear()
            subscriptionsBigFragment.wallets.addAll(filteredList)
            listener.submitList(filteredList)
        }
}
