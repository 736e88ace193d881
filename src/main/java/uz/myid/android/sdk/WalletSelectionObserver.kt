package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/**
 * Switches the pager page depending on whether a wallet is present.
 */
internal class WalletSelectionObserver(
    private val owner: CardsFragment,
) : (Wallet?) -> Unit {
    override fun invoke(wallet: Wallet?) {
        val fragment = owner
        if (wallet == null) {
            // An empty wallet jumps to page 0 without animation; a present wallet scrolls to page
            // 2 with animation.
            fragment.binding.tabs.setCurrentItem(0, false)
        } else {
            fragment.binding.tabs.setCurrentItem(2, true)
        }
    }
}
