package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.anormobile.retail.R

/** The views of dialog_my_cards, the card and wallet picker sheet (CardsBottomSheetFragment). */
class DialogMyCardsBinding(val root: View) {
    val closeButton: View = ViewCompat.requireViewById(root, R.id.close_button)
    val cardsTitle: TextView = ViewCompat.requireViewById(root, R.id.cards_title)
    val firstCardsList: RecyclerView = ViewCompat.requireViewById(root, R.id.first_cards_list)
    val otherCardsTitle: TextView = ViewCompat.requireViewById(root, R.id.other_cards_title)
    val secondCardsList: RecyclerView = ViewCompat.requireViewById(root, R.id.second_cards_list)
    val thirdCardsList: RecyclerView = ViewCompat.requireViewById(root, R.id.third_cards_list)
    val walletsTitle: TextView = ViewCompat.requireViewById(root, R.id.wallets_title)
    val walletsList: RecyclerView = ViewCompat.requireViewById(root, R.id.wallets_list)

    companion object {
        fun bind(view: View) = DialogMyCardsBinding(view)
    }
}

/** The picker's three card lists pass a tapped card on to the sheet's listener alike. */
typealias FirstCardSelectionListener = CardSelectionListener9
typealias SecondCardSelectionListener = CardSelectionListener9
typealias ThirdCardSelectionListener = CardSelectionListener9

/** A wallet tapped in the picker is the sheet's choice; the sheet then closes. */
fun WalletSelectionListener(sheet: CardsBottomSheetFragment): WalletListAdapter.WalletActionListener =
    object : WalletListAdapter.WalletActionListener {
        override fun onWalletClicked(wallet: Wallet) {
            sheet.listener?.onWalletSelected(wallet)
            sheet.dismiss()
        }
        override fun onWalletMoved(pos: Int, wallet: Wallet) = Unit
        override fun onWalletSelected(pos: Int, wallet: Wallet) = Unit
        override fun onWalletsSwapped(first: Wallet, second: Wallet) = Unit
        override fun onWalletCheckChanged(wallet: Wallet, isChecked: Boolean) = Unit
    }

/**
 * Splits the cards among the picker's lists. A card in [notCurrency] is never offered. The first
 * list holds the cards in [currency] (all of them when no currency is asked), the second the other
 * cards. Where the sheet hides those two lists (modes 3, 5 and 98), the third list holds them all.
 */
class CardsUpdateLambda(
    private val notCurrency: String?,
    private val showWhat: Int,
    private val sheet: CardsBottomSheetFragment,
    private val firstAdapter: CardActionsHost,
    private val secondAdapter: CardActionsHost,
    private val thirdAdapter: CardActionsHost,
    private val currency: String?,
) : Observer<List<Card>> {
    override fun onChanged(value: List<Card>) {
        val offered = value.filter { notCurrency == null || it.currency != notCurrency }
        if (showWhat == 3 || showWhat == 5 || showWhat == 98) {
            firstAdapter.submitList(emptyList())
            secondAdapter.submitList(emptyList())
            thirdAdapter.submitList(offered)
            return
        }
        val inCurrency = offered.filter { currency == null || it.currency == currency }
        val others = offered - inCurrency.toSet()
        firstAdapter.submitList(inCurrency)
        secondAdapter.submitList(others)
        thirdAdapter.submitList(emptyList())
        sheet.binding.otherCardsTitle.visibility = if (others.isEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * The wallets the picker offers: those in [currency] when one is asked, never those in
 * [notCurrency] or [notCurrency2]. Every mode that shows wallets filters them alike.
 */
class WalletUpdateLambda(
    private val adapter: WalletListAdapter,
    private val currency: String?,
    private val notCurrency: String?,
    private val notCurrency2: String?,
    private val showWhat: Int,
) : Observer<ArrayList<Wallet>> {
    override fun onChanged(value: ArrayList<Wallet>) {
        adapter.submitList(value.filter {
            (currency == null || it.currency == currency) && it.currency != notCurrency && it.currency != notCurrency2
        })
    }
}

/** Removes the observers that a closing sheet's view put on the cards and wallets. */
fun MainViewModel.disposeFun(sheet: Fragment) {
    val owner = sheet.viewLifecycleOwnerLiveData.value ?: return
    cardsLiveData.removeObservers(owner)
    walletsLiveData.removeObservers(owner)
}

/** The cards that a list's menu or long press picked, for the screen that offers their actions. */
object CardEventBus {
    val menuCard = MutableLiveData<Card?>()
    val longPressedCard = MutableLiveData<Card?>()

    fun handleMenuItem(card: Card?) = menuCard.postValue(card)
    fun handleLongPress(card: Card?) = longPressedCard.postValue(card)
    fun postLongClick(card: Card?) = handleLongPress(card)
    fun postDoubleClick(card: Card?) = handleMenuItem(card)
    fun onCardLongClick(card: Card?) = handleLongPress(card)
    val deletedCard = MutableLiveData<Card?>()
    fun onCardDeleted(card: Card?) = deletedCard.postValue(card)
}

/**
 * The kind of wallet, read from its account as WalletMapper reads it: a 22616…100 account is the
 * cashback wallet, every other one an ordinary wallet.
 */
val Wallet.type: String
    get() = if (account.startsWith("22616") && account.endsWith("100")) "cashback" else "ordinary"
