package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/** A wallet as the wallets page's carousel shows it: name, masked account and balance. */
data class WalletCardUiModel(val name: String, val account: String, val balance: String)

fun Wallet.mapWalletToCardUiModel() = WalletCardUiModel(
    name = name.orEmpty(),
    account = PanUtils.maskCardNumber(account),
    // Characters 5..8 of the account hold its currency code
    balance = AmountFormatter.formatCurrencyAmount(sOut ?: 0.0, account.substring(5, 8)).toString(),
)

/** The wallets page's carousel of wallets; a tap on a wallet goes to [onClick]. */
class ArrayCarouselAdapter(private val onClick: (WalletCardUiModel) -> Unit) :
    RecyclerView.Adapter<CardRowHolder>() {

    private val items = ArrayList<WalletCardUiModel>()

    fun updateItemList(list: List<WalletCardUiModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardRowHolder(parent)

    override fun onBindViewHolder(holder: CardRowHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.pan.text = "${item.account}\n${item.balance}"
        holder.options.visibility = View.GONE
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

// The wallets page's name for the main view model's wallets (MainViewModel.wallets is in SharedViewModel.kt)
val MainViewModel.fiatWallets get() = walletsLiveData

/**
 * The wallets page's carousel listener: the wallet that comes to the centre becomes the page's
 * selected wallet. [kind] is the listener's kind in the page (1: the fiat carousel).
 */
class CarouselItemListener(private val fragment: WalletsBigFragment, private val kind: Int) :
    com.yarolegovich.discretescrollview.DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
        fragment.selectWallet(adapterPosition)
    }
}

/** The money formatter, under the name that the wallet and deposit rows call it by. */
typealias AmountFormatter3 = MoneyFormatter
