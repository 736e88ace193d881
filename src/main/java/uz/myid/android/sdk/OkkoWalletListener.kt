/*
 * Selection listener for a card's settings sheet; choosing a wallet asks the main view model to
 * set Okko with this card's token and that wallet's account.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.model.SetOkkoRequest

class OkkoWalletListener(
    private val fragment: CardSettingsBottomSheet,
    private val card: Card
) : CardsBottomSheetFragment.SelectionListener {
    override fun onWalletSelected(wallet: Wallet) {
        fragment.mainViewModel.setOkko(SetOkkoRequest(card.token, wallet.account, "0"), true)
    }

    /**
     * Card selection does nothing here.
     */
    override fun onCardSelected(card: Card) {
    }
}
