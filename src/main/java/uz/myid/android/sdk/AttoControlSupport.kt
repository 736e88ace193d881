package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import uz.anormobile.retail.R
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

/** What the transport card page is told to do once: show an error or a success, pay, or reload the cards. */
sealed interface AttoControlSideEffect

/** The cheque of a transport card top-up is ready: the payment screen opens with it. */
typealias AttoPayLaunchParams = LaunchAttoPay

/** The cards changed on the bank's side: the card list is loaded again. */
data object ReloadTransports : AttoControlSideEffect

data class LaunchSuccess(val message: UiText) : AttoControlSideEffect

/** The page's state, as its renderers read it. */
typealias TransportListState = AttoControlState

/** The text of [text] in this context. */
fun Context.resolve(text: UiText): String = when (text) {
    is UiText.Text -> text.text.text
    is UiText.Res -> getString(text.res, *text.args.toTypedArray())
}

/** The renderers of a dispatcher, under the name the transport page adds them by. */
val <T> ObserverList<T>.objects: MutableList<ModelObserver> get() = observers

/** The transport cards and the selected one, under the names the transport page reads. */
val MainViewModel.transportsLiveData get() = transportListLiveData

val MainViewModel.transportLiveData get() = selectedTransportLiveData

/** Navigates to [resId] only when the current destination knows it, so a repeated tap is ignored. */
fun NavController.safeNavigate(resId: Int) {
    if (currentDestination?.getAction(resId) != null || (graph.findNode(resId) != null && currentDestination?.id != resId)) navigate(resId)
}

/** The transport card's options: rename and delete, handled by the page that shows the sheet. */
class CardOptionsDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun showRenameDialog()

        fun showDeleteConfirmation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listener = parentFragment as Listener
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(option(R.string.atto_rename_card) { listener.showRenameDialog() })
            addView(option(R.string.atto_delete_card) { listener.showDeleteConfirmation() })
        }
    }

    private fun option(text: Int, action: () -> Unit) = TextView(requireContext()).apply {
        setText(text)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            dismiss()
            action()
        }
    }
}

/** The transport cards of the page's carousel: each shows its name and masked number. */
class TransportCardAdapter(private val inflater: LayoutInflater) :
    ListAdapter<AbstractTransport, TransportCardAdapter.Holder>(TransportDiff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(items: List<AbstractTransport>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(inflater.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val transport = getItem(position)
        holder.text.text = "${transport.name}\n${transport.mask}"
    }

    private object TransportDiff : DiffUtil.ItemCallback<AbstractTransport>() {
        override fun areItemsTheSame(oldItem: AbstractTransport, newItem: AbstractTransport) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AbstractTransport, newItem: AbstractTransport) = oldItem == newItem
    }
}

/** A card scrolled to in the carousel becomes the selected transport. */
class CardScrollListener(
    private val fragment: AttoControlFragment,
    private val adapter: TransportCardAdapter,
) : DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
        val transport = adapter.currentList.getOrNull(adapterPosition) ?: return
        if (transport != fragment.selectedTransport) {
            fragment.mainViewModel.selectedTransportLiveData.value = transport
        }
    }
}

/** Transport cards in the order the bank added them. */
class TransportComparator : Comparator<AbstractTransport> {
    override fun compare(first: AbstractTransport, second: AbstractTransport): Int = first.id.compareTo(second.id)
}

/** Shows the transactions' progress while the first page loads. */
internal class TransactionLoadStateListener(private val fragment: AttoControlFragment) :
    (androidx.paging.CombinedLoadStates) -> Unit {
    override fun invoke(states: androidx.paging.CombinedLoadStates) {
        fragment.view?.findViewById<ProgressBar>(R.id.progress_monitoring)?.visibility =
            if (states.refresh is LoadState.Loading) View.VISIBLE else View.GONE
    }
}

/** The transactions adapter of a page whose listener opens a transaction's cheque. */
internal fun TransactionAdapter(inflater: LayoutInflater, listener: TransactionViewHolder.TransactionListener2): TransactionAdapter =
    TransactionAdapter(inflater, TransactionListener { listener.onTransactionClick(it) })

internal fun TransactionAdapter.setListener(listener: (androidx.paging.CombinedLoadStates) -> Unit) =
    addLoadStateListener(listener)

/** An alert on [layout] (dialog_custom_alert) in [style]. */
fun buildAlertDialog(context: Context, style: Int, layout: Int): AlertDialog =
    CustomDialogs.create(context, Context.LAYOUT_INFLATER_SERVICE, context, style, layout)

fun AlertDialog.setBody(message: String) = setDialogMessage(message)

/** Shows the button with [text]; a tap closes the alert, then runs [action]. */
fun AlertDialog.setPositiveButton(text: String, action: () -> Unit) =
    setAlertPositiveButton(text) {
        cancel()
        action()
    }

/** The alerts' button actions: closing is all they do. */
object NoOpUnitAction {
    val instance: () -> Unit = {}
}

object AlertDismissAction {
    val instance: () -> Unit = {}
}

/** The transport card page's calls: the cards' payment check, their rename and removal, and their history. */
class AttoRepository(
    private val cardApi: AttoCardApi,
    private val historyApi: AttoHistoryApi,
    private val paymentRepository: PaymentRepository,
) {
    suspend fun check(checkRequest: CheckRequest): Result<CheckDTO> = paymentRepository.check(checkRequest)

    /** The payment recipients named [name]: the transport top-up recipient among them. */
    suspend fun load(name: String): Result<List<Recipient>> = paymentRepository.findRecipientsByName(name)

    suspend fun renameCard(info: UpdateInfo): Result<Unit> = runCatching {
        cardApi.updateAttoCard(info.id, info).requireSuccess()
    }

    suspend fun deleteCard(id: Long): Result<Unit> = runCatching {
        cardApi.deleteAttoCard(id).requireSuccess()
    }

    suspend fun history(cardId: String, page: Int, size: Int): Result<List<Transaction>> = runCatching {
        historyApi.getHistory(cardId, page, size).also { it.requireSuccess() }.body()?.data.orEmpty()
    }

    private fun Response<*>.requireSuccess() {
        if (!isSuccessful) throw HttpException(this)
    }
}

/** A transport card's transactions, a page at a time (path not given by the code). */
interface AttoHistoryApi {
    @GET("/services/mbms/api/attoCard/{id}/history")
    suspend fun getHistory(
        @Path("id") cardId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<BaseResponse<List<Transaction>>>
}

/** The transactions of the card [cardId], pages numbered from 0; a short page is the last. */
class ControlScreen(private val repository: AttoRepository, private val cardId: String) : PagingSource<Int, Transaction>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
        val page = params.key ?: 0
        return repository.history(cardId, page, params.loadSize).fold(
            onSuccess = { items ->
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (items.size < params.loadSize) null else page + 1,
                )
            },
            onFailure = { LoadResult.Error(it) },
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Transaction>): Int? = null
}
