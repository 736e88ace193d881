package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.StateFlow
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.transaction.details.dialog.args.AmirsoyTransactionDetailsDialogArgs

// The Amirsoy transaction details dialog's pieces that no file holds (TransactionDetailsDialog,
// AmirsoyTransactionDetailsComponent), written from their callers.

/** The dialog's deps: the store factory of its flow. */
interface TransactionDetailsDeps : BaseComponent {
    fun getDispatcher(): ContentSlot
}

/** A host that hands out deps by their type. */
typealias DependenciesHolder = DepsProvider

fun DepsProvider.resolveDependencies(scope: Fragment, type: Class<out BaseComponent>): BaseComponent? = findDeps(this, scope, type)

/** A first-commit screen's arguments, passed where a holder of them is expected. */
interface ArgsHolder

/** The dialog's state: the rows of the transaction. */
data class TransactionDetailsState(val items: List<AmirsoyTransactionDetailsDialogArgs.Item>)

/** The dialog takes no input. */
sealed interface TransactionDetailsIntent

interface AmirsoyTransactionDetailsStore : Store3<TransactionDetailsIntent, TransactionDetailsState, Any> {
    fun tickerFlow(): StateFlow<TransactionDetailsState> = states
}

typealias TransactionDetailsStore = AmirsoyTransactionDetailsStore

/** The dialog's executor: its rows come with its arguments, so it sends nothing. */
class TransactionDetailsExecutor : MviStore<TransactionDetailsIntent, Unit, TransactionDetailsState, Any, Any> {
    override fun accept(intent: TransactionDetailsIntent) = Unit
    override fun subscribe(observer: MviStore.StoreObserver<TransactionDetailsState, Any, Unit, Any>) = Unit
    override fun dispose() = Unit
    override fun dispatch(action: Unit) = Unit
}

/** A reducer that tells [observer] of each message and keeps the state. */
object ReducerFactory {
    fun <S> from(observer: AnalyticsHandler): Reducer<S, Any> = object : Reducer<S, Any> {
        override fun reduce(state: S, message: Any): S = state.also { observer.onMessage(message) }
    }
}

/** Builds the dialog's store over its deps and arguments. */
interface TransactionDetailsPresenter {
    val router: TransactionDetailsStore
}

class TransactionDetailsPresenterImpl(private val deps: TransactionDetailsDeps, private val args: AmirsoyTransactionDetailsDialogArgs) :
    TransactionDetailsPresenter {
    override val router: TransactionDetailsStore
        get() = AmirsoyTransactionDetailsComponent(args, TransactionDetailsExecutor(), StatusListener(), StoreFactory)
}

/** The dialog layout's views. */
class TransactionDetailsBinding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        fun bind(view: View) = TransactionDetailsBinding(view, view.findViewById<View>(R.id.recyclerView) as RecyclerView)
    }
}

/** The rows of the dialog's list. */
class TransactionDetailsListBinder(recyclerView: RecyclerView) :
    RecyclerView.Adapter<TransactionDetailsListBinder.Row>() {
    private var items: List<AmirsoyTransactionDetailsDialogArgs.Item> = emptyList()

    init {
        recyclerView.adapter = this
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<View>(R.id.title_text_view) as TextView
        val value = view.findViewById<View>(R.id.value_text_view) as TextView
    }

    fun submit(items: List<AmirsoyTransactionDetailsDialogArgs.Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.amirsoy_transaction_details_item, parent, false))
    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.title.text = items[position].title
        holder.value.text = items[position].value
    }
}

/** The dialog's name for its list binder. */
fun RecyclerBinder(recyclerView: RecyclerView) = TransactionDetailsListBinder(recyclerView)

/** Hands each state to its renderers. */
class ListRenderListener {
    val renderers = mutableListOf<RecyclerRenderer>()
    fun render(state: TransactionDetailsState) = renderers.forEach { it.render(state) }
}

/** Shows the state's rows in the list. */
class RecyclerRenderer(private val binder: TransactionDetailsListBinder) {
    fun render(state: TransactionDetailsState) = binder.submit(state.items)
}
