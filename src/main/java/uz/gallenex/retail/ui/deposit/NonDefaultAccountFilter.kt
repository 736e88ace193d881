package uz.gallenex.retail.ui.deposit

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

// Keeps wallets whose account does not start with "100".
object NonDefaultAccountFilter : (Wallet) -> Boolean {
    /**
     * Plain prefix check, so an empty account string is kept.
     */
    override fun invoke(wallet: Wallet): Boolean = !wallet.account.startsWith("100")
}
