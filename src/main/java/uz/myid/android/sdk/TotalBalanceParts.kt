package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.features.main.total.balance.data.model.CardBrand
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.uikit.view.balance.BalanceBlock
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.button.Button as UiButton

/*
 * The pieces the total balance sheet (TotalBalanceFragment) and its first-commit listeners call that
 * no file holds: its deps, component, store, events, model, binding, list binders and click actions.
 */

/** What the sheet takes from its parents: the main screen's cards and wallets, and who gets its result. */
interface TotalBalanceDependencies : Dependencies {
    fun mainViewModel(): MainViewModel
    fun resultListener(): TotalBalanceResultListener
}

/** Gets the card or wallet picked on the sheet (null when it was closed). */
fun interface TotalBalanceResultListener {
    fun onResult(result: CardListItem?)
}

interface TotalBalanceComponent {
    fun createStore(): ActionStore
    fun resultListener(): TotalBalanceResultListener
}

class TotalBalanceComponentImpl(private val deps: TotalBalanceDependencies) : TotalBalanceComponent {
    override fun createStore(): ActionStore = TotalBalanceStore(deps.mainViewModel()).also { it.init() }
    override fun resultListener(): TotalBalanceResultListener = deps.resultListener()
}

typealias DependencyTree = FragmentDeps
typealias DependencyResolver = DepsResolver

object ClassMessage {
    fun build(type: Class<*>, message: String): String = ClassMessages.format(type, message)
}

/** What the sheet sends its store. */
sealed interface DeliveryEvent {
    class CardSelected(val card: CardListItem) : DeliveryEvent
    class WalletSelected(val wallet: CardListItem) : DeliveryEvent
    data object ToggleBalanceState : DeliveryEvent
    data object CloseDialog : DeliveryEvent
}

/** What the store tells the sheet: it is done, with the pick (null when closed). */
sealed interface CardSessionResult {
    class Done(val result: CardListItem?) : CardSessionResult
}

typealias RelayOutput = CardSessionResult

/** The sheet's state: the cards, the wallets, the balance's shown state and the total in sums. */
data class BalanceModel(
    val items: List<CardListItem>,
    val wallets: List<CardListItem>,
    val state: ViewState5,
    val amount: Double,
)

private object BalanceShown : ViewState

/** The total balance's store: the main screen's cards (in tiyin, shown in sums) and wallets, and their total. */
class TotalBalanceStore(private val mainViewModel: MainViewModel) : ActionStore {
    override var state = BalanceModel(emptyList(), emptyList(), ViewState5.DEFAULT, 0.0)
        private set
    private val stateObservers = mutableListOf<ResultCallback5<BalanceModel>>()
    private val labelObservers = mutableListOf<ResultCallback5<CardSessionResult>>()

    override fun init() {
        val cards = mainViewModel.cardsLiveData.value.orEmpty().map {
            CardListItem(
                it.id, CardBrand.getIconResIdOrNull(it.cardBrand) ?: 0, it.name ?: it.cardBrand ?: "", it.maskedPan,
                it.balance / 100.0, it.currency ?: "UZS", false, it.token, BalanceShown,
            )
        }
        val wallets = mainViewModel.walletsLiveData.value.orEmpty().map {
            CardListItem(
                it.id, 0, it.name ?: "", it.account, it.bal?.toDoubleOrNull() ?: 0.0, it.currency ?: "UZS", false,
                it.account, BalanceShown,
            )
        }
        val visible = mainViewModel.balanceVisibleLiveData.value != false
        setState(
            BalanceModel(
                cards, wallets, if (visible) ViewState5.DEFAULT else ViewState5.HIDDEN,
                (cards + wallets).sumOf { it.balance },
            )
        )
    }

    override fun accept(intent: DeliveryEvent) {
        when (intent) {
            is DeliveryEvent.CardSelected -> publish(CardSessionResult.Done(intent.card))
            is DeliveryEvent.WalletSelected -> publish(CardSessionResult.Done(intent.wallet))
            DeliveryEvent.CloseDialog -> publish(CardSessionResult.Done(null))
            DeliveryEvent.ToggleBalanceState -> setState(
                state.copy(state = if (state.state == ViewState5.HIDDEN) ViewState5.DEFAULT else ViewState5.HIDDEN)
            )
        }
    }

    private fun setState(model: BalanceModel) {
        state = model
        stateObservers.toList().forEach { it.onSuccess(model) }
    }

    private fun publish(label: CardSessionResult) = labelObservers.toList().forEach { it.onSuccess(label) }

    override fun states(observer: ResultCallback5<BalanceModel>): Resettable2 {
        stateObservers += observer
        observer.onSuccess(state)
        return object : Resettable2 {
            override fun reset() {
                stateObservers -= observer
            }
        }
    }

    override fun labels(observer: ResultCallback5<CardSessionResult>): Resettable2 {
        labelObservers += observer
        return object : Resettable2 {
            override fun reset() {
                labelObservers -= observer
            }
        }
    }

    override fun dispose() {
        stateObservers.clear()
        labelObservers.clear()
    }
}

/** Hands a model to every listener (the screen's `render`). */
fun ModelBroadcaster.render(model: BalanceModel) = accept2(model)

/** Views of `total_balance_fragment.xml`. */
class TotalBalanceBinding private constructor(private val rootView: NestedScrollView) : NestedScrollBinding {
    val balanceBlock: BalanceBlock = rootView.findViewById<BalanceBlock>(R.id.total_balance_block)!!
    val recycler: RecyclerView = rootView.findViewById<RecyclerView>(R.id.total_balance_recycler)!!
    val wallets: TextView = rootView.findViewById<TextView>(R.id.total_balance_wallets)!!
    val recyclerWallets: RecyclerView = rootView.findViewById<RecyclerView>(R.id.total_balance_recycler_wallets)!!
    val btnShowBalance: Button = rootView.findViewById<Button>(R.id.total_balance_btn_show_balance)!!
    override val scrollView: NestedScrollView get() = rootView
    override val firstRecycler: RecyclerView get() = recycler
    override val secondRecycler: RecyclerView get() = recyclerWallets

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        fun bind(view: View) = TotalBalanceBinding(view as NestedScrollView)
    }
}

/** A binding of a scroll view over two lists (ScrollSyncListener's nested kind). */
interface NestedScrollBinding : ViewBinding2 {
    val scrollView: ViewGroup
    val firstRecycler: RecyclerView
    val secondRecycler: RecyclerView
}

/** The deposit screen's operations list, under the name ScrollSyncListener reads. */
val DepositDetailsBinding.recyclerView: RecyclerView get() = recyclerViewOperations

/** Views of `balance_block.xml` (BalanceBlock's title, balance and show/hide button). */
class BalanceBinding private constructor(val title: TextView, val balance: BalanceTextView, val button: UiButton) {
    /** The show/hide button, under the name the total balance sheet reads. */
    val visibilityToggle: UiButton get() = button

    companion object {
        fun bind(view: View) = BalanceBinding(
            view.findViewById<TextView>(R.id.balance_block_title)!!,
            view.findViewById<BalanceTextView>(R.id.balance_block_balance)!!,
            view.findViewById<UiButton>(R.id.balance_block_button)!!,
        )
    }
}

/** A list of cards or wallets, each row picked with [onClick]. */
class RecyclerBinder(view: RecyclerView, private val onClick: (CardListItem) -> Unit) {
    val adapter = Adapter().also {
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = it
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<CardListItem> = emptyList()

        fun submitItems(list: List<CardListItem>) = setItems(list)

        fun setItems(list: List<CardListItem>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 24, 48, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = "${item.cardName} ${item.pan}  " + "%.2f %s".format(item.balance, item.currency)
            holder.itemView.setOnClickListener { onClick(item) }
        }
    }
}

/** The sheet's binding with its wallets list (WalletListBinder's holder). */
class ViewBindingHolder3(val viewBinding: TotalBalanceBinding, val recyclerViewDelegate: RecyclerBinder)

/** Shows the model's total on the balance block. */
class BalanceAmountObserver(private val balanceBlock: BalanceBlock) : ValueListener<Any> {
    private var amount: Double? = null

    override fun accept2(model: Any) {
        val newAmount = (model as BalanceModel).amount
        if (amount != newAmount) {
            amount = newAmount
            BalanceBlock.setUzsAmount(balanceBlock, newAmount)
        }
    }
}

/** Puts the model's cards in the cards list. */
class TotalBalanceItemsBinder(private val binder: RecyclerBinder) : ValueListener<Any> {
    private var items: List<CardListItem>? = null

    override fun accept2(model: Any) {
        val newItems = (model as BalanceModel).items
        if (items != newItems) {
            items = newItems
            binder.adapter.submitItems(newItems)
        }
    }
}

/** The balance block's show/hide button: the sheet's store toggles the balance. */
class BalanceClickAction(private val fragment: TotalBalanceFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.accept(DeliveryEvent.ToggleBalanceState)
}

/** A click listener that runs [action] on a tap, ignoring taps within [intervalSeconds] of the last. */
class SafeClickListener2(private val intervalSeconds: Int, private val action: () -> Unit) : View.OnClickListener {
    private var last = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - last >= intervalSeconds * 1000L) {
            last = now
            action()
        }
    }
}

/** The click listener of the shrunk dispatcher (`ClickDispatcher5`), under the name the sheet uses. */
typealias IndexedClickListener = ClickDispatcher5
