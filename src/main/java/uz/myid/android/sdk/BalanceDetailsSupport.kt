package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/** The views of dialog_balance_details, the total balance's details (BalanceDetailsDialog). */
class DialogBalanceDetailsBinding(private val rootView: View) : ViewBinding {
    val header = Header(ViewCompat.requireViewById(rootView, R.id.img_eye))
    val text1: TextView = ViewCompat.requireViewById(rootView, R.id.text1)
    val rvCards: RecyclerView = ViewCompat.requireViewById(rootView, R.id.rv_cards)
    val rvTransactions: RecyclerView = ViewCompat.requireViewById(rootView, R.id.rv_transactions)

    /** The layout's variables: whether the amounts are hidden, and the main screen's model. */
    var isBalanceHidden: androidx.databinding.ObservableBoolean? = null
    var mainViewModel: MainViewModel? = null

    override fun getRoot(): View = rootView

    class Header(val imgEye: ImageView)

    companion object {
        fun bind(view: View) = DialogBalanceDetailsBinding(view)
    }
}

/** The card and wallet accounts that the user keeps out of the total balance. */
val MainViewModel.cardIds: ArrayList<String> get() = hiddenBalanceTokens

/** A wallet unticked in the details leaves the total; ticked again, it counts once more. */
fun MainViewModel.addNotInclude(account: String) {
    if (!hiddenBalanceTokens.contains(account)) hiddenBalanceTokens.add(account)
    updateTotalBalance()
}

fun MainViewModel.removeNotInclude(account: String) {
    hiddenBalanceTokens.remove(account)
    updateTotalBalance()
}

/** The details open on the total as the cards give it now. */
fun androidx.lifecycle.LiveData<List<Card>>.collectBalanceState(dialog: BalanceDetailsDialog) {
    dialog.mainViewModel.updateTotalBalance()
}

fun Long.toUsdSmartFormattedAndHideBalance(): String = AmountFormatter.formatCurrencyAmount(toDouble(), "840").toString()

fun Long.toUzsSmartFormattedAndHideBalance(currency: String): String =
    AmountFormatter.formatCurrencyAmount(toDouble(), if (currency == "so_m") "860" else currency).toString()

fun Date.toSlashMonthYearFormat(): String = SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(this)

/** The details' card rows: what they offer besides the rows themselves. */
interface CardActions {
    fun actionAll()
    fun accountCardClick(value: String)
    fun addCardClick()
}

/** A mass payment from the total balance's cards (the payment screen's argument). */
class MassPayment : Serializable

/** The details' ways out, by the home graph's actions. */
object CheckCardsFragmentDirections {
    fun actionHomeFragmentToCallbackFragment(payment: MassPayment): NavDirections =
        Direction(R.id.action_homeFragment_to_callbackFragment, Bundle().apply { putSerializable("payment", payment) })

    fun actionHomeFragmentToChooseCardFragment(): NavDirections = Direction(R.id.action_homeFragment_to_chooseCardFragment, Bundle())

    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}

/**
 * The cards of the total balance with their balances ("******" while hidden); a card's tick shows
 * whether it counts in the total ([items]: the accounts kept out).
 */
class CardBalanceAdapter(private val actions: CardActions) :
    ListAdapter<Card, CardBalanceAdapter.CardBalanceViewHolder>(CardDiff) {

    var selectionMode = false
    var isHidden = false
    var items: ArrayList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardBalanceViewHolder(ItemWalletSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardBalanceViewHolder, position: Int) {
        val card = getItem(position)
        val binding = holder.binding
        binding.textViewCardName.text = card.name
        binding.textViewCardNumber.text = card.maskedPan
        binding.textViewBalance.text = if (isHidden) "******" else
            AmountFormatter.formatCurrencyAmount(card.balance, (card.currencyCode ?: 860).toString())
        binding.checkBoxCard.visibility = if (selectionMode) View.VISIBLE else View.GONE
        binding.checkBoxCard.isChecked = !items.contains(card.token)
        binding.cardBackground.setOnClickListener { actions.accountCardClick(card.token) }
    }

    class CardBalanceViewHolder(val binding: ItemWalletSmallBinding) : RecyclerView.ViewHolder(binding.root)

    private object CardDiff : DiffUtil.ItemCallback<Card>() {
        override fun areItemsTheSame(oldItem: Card, newItem: Card) = oldItem.token == newItem.token
        override fun areContentsTheSame(oldItem: Card, newItem: Card) = oldItem == newItem
    }
}

/** Two wallets swapped by a drag in the total balance's details, for the screen that moves money between them. */
object WalletSwapper {
    val swapped = androidx.lifecycle.MutableLiveData<Pair<Wallet, Wallet>?>()

    fun swap(dragged: Wallet, target: Wallet) = swapped.postValue(dragged to target)
}
