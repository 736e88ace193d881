package uz.myid.android.sdk

import android.content.DialogInterface
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/** The view model provider's get under the name the card sheet (MyCardsDialogFragment) calls. */
fun <T : ViewModel> ViewModelProvider.of(modelClass: Class<T>): T = get(modelClass)

/** The card sheet was opened (analytics: the flow and the screen it came from). */
class FlowEvent(flow: String, screenFrom: String) :
    AnalyticsEvent2(4, "inst3_card_access_modal_view", "Installment") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(screenFrom, "screen_from")
    }
}

/** The card sheet opens expanded. */
fun DialogShowListener(): DialogInterface.OnShowListener = BottomSheetExpander(0)

/** The card sheet's lists under the names MyCardsDialogFragment gives them (dialog_my_cards). */
val DialogMyCardsBinding.cardsRecycler: RecyclerView get() = firstCardsList
val DialogMyCardsBinding.installmentRecycler: RecyclerView get() = secondCardsList
val DialogMyCardsBinding.installmentTitle: TextView get() = otherCardsTitle
val DialogMyCardsBinding.walletsRecycler: RecyclerView get() = walletsList

/** An installment card picked in the sheet reopens it as a spending card does (CardSelectionListener3). */
fun InstallmentCardSelectionListener(owner: MyCardsDialogFragment, flow: String, screen: String) =
    CardSelectionListener3(owner, flow, screen)

/** The sheet's card lists filled by the first commit's CardFilterHandler. */
fun CardsObserver(first: CardActionsHost, second: CardActionsHost, dialog: MyCardsDialogFragment): Observer<List<Card>> {
    val handler = CardFilterHandler(first, second, dialog)
    return Observer { handler(it) }
}

/** The list's cards, as CardFilterHandler hands them over. */
fun CardActionsHost.setCards(cards: List<Card>) = submitList(cards)

/** A wallet tapped in the card sheet closes it. */
fun WalletSelectionListener(dialog: MyCardsDialogFragment): WalletListAdapter.WalletActionListener =
    object : WalletListAdapter.WalletActionListener {
        override fun onWalletClicked(wallet: Wallet) = dialog.dismiss()
        override fun onWalletMoved(pos: Int, wallet: Wallet) = Unit
        override fun onWalletSelected(pos: Int, wallet: Wallet) = Unit
        override fun onWalletsSwapped(first: Wallet, second: Wallet) = Unit
        override fun onWalletCheckChanged(wallet: Wallet, isChecked: Boolean) = Unit
    }

/** The sheet's wallets: those whose account starts with one of the sheet's filterWallets are left out. */
class WalletsObserver(
    private val adapter: WalletListAdapter,
    private val dialog: MyCardsDialogFragment,
) : Observer<ArrayList<Wallet>> {
    override fun onChanged(value: ArrayList<Wallet>) {
        adapter.submitList(value.filter { wallet -> dialog.filterWallets.none { wallet.account.startsWith(it) } })
    }
}
