/*
 * Bottom-sheet selection listener for the cards screen. Picking a wallet sends a set-okko request
 * that pairs this card's token with the wallet account, and picking a card does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.model.SetOkkoRequest

internal class WalletSelectionCallback(
    private val parent: CardsViewModel,
    val card: Card
) : CardsBottomSheetFragment.SelectionListener {

    override fun onCardSelected(card: Card) {
        // Nothing
    }

    override fun onWalletSelected(wallet: Wallet) {
        // Sends nothing when the card's token is null or empty.
        if (!card.token.isNullOrEmpty()) {
            parent.mainViewModel.setOkko(
                SetOkkoRequest(card.token, wallet.account, "0"),
                false
            )
        }
    }
}
