package uz.myid.android.sdk

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.MasterTriaBalance
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/*
 * What the card selection sheet (CardSelectionBottomSheet) and its lists' listeners
 * (CardSelectionListener5, CardPickerListener) call that no file holds.
 */

/** The sheet opens expanded (the expander's case 1). */
typealias BottomSheetShowListener = BottomSheetExpander

/** The sheet's card lists under the names the sheet gives them (dialog_my_cards). */
val DialogMyCardsBinding.rasrochkaRecycler: RecyclerView get() = secondCardsList
val DialogMyCardsBinding.cashbackWalletRecycler: RecyclerView get() = thirdCardsList

/** A card tapped in the sheet's first list is the sheet's choice; the sheet then closes. */
class CardSelectionListener4(val dialog: CardSelectionBottomSheet) : CardActionsHost.CardActionsListener {
    override fun onCardSelected(card: Card) {
        dialog.cardSelected.invoke(card)
        dialog.dismiss()
    }
}

/**
 * Splits the cards among the sheet's lists as the card sheet's CardFilterHandler does: a blocked
 * (125, 209) or invalid card is never offered; an installment card goes to the installment list
 * when the sheet asks for it, the others to the first list (Mastercard ones only when the sheet
 * includes them). The factory never asks for cashback wallets, so that list stays empty.
 */
class CardsUpdateCallback(
    private val cardsAdapter: CardActionsHost,
    private val rasrochkaAdapter: CardActionsHost,
    private val sheet: CardSelectionBottomSheet,
    private val cashbackWalletAdapter: CardActionsHost,
    private val includeMastercard: Boolean,
    private val includeRasrochka: Boolean,
) : Observer<List<Card>> {
    override fun onChanged(value: List<Card>) {
        val offered = value.filter {
            it.statusCode != "125" && it.statusCode != "209" && (it.validity == null || it.validity == 0)
        }
        val (installment, others) = offered.partition { PanUtils.isSpecialFullNumber(it.bin) }
        cardsAdapter.submitList(others.filter { includeMastercard || it.cardBrand != "MASTERCARD" })
        rasrochkaAdapter.submitList(if (includeRasrochka) installment else emptyList())
        cashbackWalletAdapter.submitList(emptyList())
    }
}

/** The wallets, when the sheet's factory asked for them ("include.wallets"). */
class WalletsUpdateCallback(
    private val sheet: CardSelectionBottomSheet,
    private val adapter: WalletListAdapter,
) : Observer<ArrayList<Wallet>> {
    override fun onChanged(value: ArrayList<Wallet>) {
        adapter.submitList(if (sheet.arguments?.getBoolean("include.wallets") == true) value else emptyList())
    }
}

/** A wallet tapped in the sheet is its choice; the sheet then closes. */
fun WalletSelectionListener(sheet: CardSelectionBottomSheet): WalletListAdapter.WalletActionListener =
    object : WalletListAdapter.WalletActionListener {
        override fun onWalletClicked(wallet: Wallet) {
            sheet.walletSelected.invoke(wallet)
            sheet.dismiss()
        }
        override fun onWalletMoved(pos: Int, wallet: Wallet) = Unit
        override fun onWalletSelected(pos: Int, wallet: Wallet) = Unit
        override fun onWalletsSwapped(first: Wallet, second: Wallet) = Unit
        override fun onWalletCheckChanged(wallet: Wallet, isChecked: Boolean) = Unit
    }

/** The card event bus under the names the sheet's listeners give it: a tap on a card's menu, a long press. */
fun CardEventBus.handleClick(card: Card?) = handleMenuItem(card)
fun CardEventBus.handleLongClick(card: Card?) = handleLongPress(card)
fun CardEventBus.post(card: Card?) = handleMenuItem(card)
fun CardEventBus.postRemove(card: Card?) = handleLongPress(card)

/** The balances sheet of a multi-currency card, with the arguments it reads. */
fun CardBalancesSheet.Companion.newInstance(
    currency: String,
    balances: List<MasterTriaBalance>,
    showRadio: Boolean,
): CardBalancesSheet = CardBalancesSheet().apply {
    arguments = Bundle().apply {
        putString("currency", currency)
        putParcelableArrayList("data", ArrayList(balances))
        putBoolean("showRadio", showRadio)
    }
}
