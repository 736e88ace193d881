package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.GET
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.pageheader.PageHeader

// The Amirsoy vouchers list's contract, written from VouchersListFragment's calls, and the bank's
// vouchers service.

/** The bank's ski-pass vouchers service: the vouchers issued to the user. */
interface VouchersApi {
    @GET("services/amirsoy-ms/api/v1/vouchers")
    suspend fun getVouchers(): Response<AmirsoyResponse<List<VouchersResponse>>>
}

/** A voucher's row: its holder's name and its number. */
fun VouchersResponse.toListItem() = SavedPaymentListItem(
    null, null, R.drawable.icon_amirsoy_skipass, cardId.toString(), cardId.toString(),
    Text.Plain(wtpNumber.orEmpty()), null, Text.Plain("$firstName $lastName"),
)

/** The vouchers list's deps: the flow's component. */
typealias VouchersListDeps = AmirsoyMainDeps

/** The dialog's chosen action goes to the vouchers list's store (EventDispatchLambda3). */
typealias ActionsDialogResultObserver = EventDispatchLambda3

/** What the vouchers list takes from its component: its store and where it goes. */
interface VouchersListComponent {
    val store: VouchersListStore
    val viewModel: VouchersListNavigator
}

/** Where the vouchers list goes: the flow's screens. */
interface VouchersListNavigator {
    fun dismiss()
    fun openAddSkiPassCard(args: AmirsoyAddSkiPassCardArgs): NavResultFlow<CardModel2>
    fun getPaymentHistoryFlow(): NavResultFlow<SkiPassType>
    fun openIssueVoucher(args: AmirsoyIssueVoucherArgs)
    fun openVoucherDetails(args: AmirsoyVoucherDetailsArgs)
}

/** The vouchers list's component: the store for the screen's [args] on the flow's services and navigator. */
class VouchersListComponentImpl(private val deps: VouchersListDeps, private val args: AmirsoyVouchersListArgs) : VouchersListComponent {
    override val store: VouchersListStore by lazy {
        object : VouchersListStore,
            Store3<SkiOrdersIntent, VouchersListState, VouchersUiEffect> by StoreFactory.createStore(
                initialState = VouchersListState(VouchersRequestState.VouchersRequestLoading, emptyList()),
                bootstrapper = SimpleBootstrapper<VouchersAction>(VouchersAction.RequestVouchers),
                executorFactory = { VouchersListExecutor(deps.retrofit().create(VouchersApi::class.java), args) },
                observers = setOf(VouchersListAnalyticsHandler(AppContainer.getContainer().analytics(), args)),
                reducer = VouchersListReducer,
            ) {}
    }

    override val viewModel: VouchersListNavigator get() = deps.screens()
}

/** The vouchers list's store: the user's actions in, the list's state and navigation out. */
interface VouchersListStore : Store3<SkiOrdersIntent, VouchersListState, VouchersUiEffect>

/** The vouchers list's state: the request's state and the vouchers' rows. */
data class VouchersListState(val request: VouchersRequestState, val items: List<ListItemPayload>)

/** The request's states are the store's messages: a loaded one brings the rows. */
object VouchersListReducer : Reducer<VouchersListState, VouchersRequestState> {
    override fun reduce(state: VouchersListState, message: VouchersRequestState) = when (message) {
        is VouchersRequestState.Loaded -> VouchersListState(message, message.savedPaymentListItems)
        VouchersRequestState.VouchersRequestEmpty -> VouchersListState(message, emptyList())
        else -> state.copy(request = message)
    }
}

/** Where the vouchers list's store sends the screen. */
sealed interface VouchersUiEffect {
    data object Exit : VouchersUiEffect
    class AddSkiPassCard(val args: AmirsoyAddSkiPassCardArgs) : VouchersUiEffect
    data object ShowActionsDialog : VouchersUiEffect
    class IssueVoucher(val args: AmirsoyIssueVoucherArgs) : VouchersUiEffect
    class VoucherDetails(val args: AmirsoyVoucherDetailsArgs) : VouchersUiEffect
}

/** The vouchers list's navigation, made from the store's effects. */
sealed interface SkiPassAction {
    data object Exit : SkiPassAction
    class AddSkiPassCard(val args: AmirsoyAddSkiPassCardArgs) : SkiPassAction
    data object ShowActionsDialog : SkiPassAction
    class IssueVoucher(val args: AmirsoyIssueVoucherArgs) : SkiPassAction
    class VoucherDetails(val args: AmirsoyVoucherDetailsArgs) : SkiPassAction
}

/**
 * The vouchers list's executor: loads the user's vouchers on start and on reload; a chosen voucher
 * opens its details, the add button the actions dialog, a chosen action the add or issue screen.
 */
internal class VouchersListExecutor(
    private val api: VouchersApi,
    private val args: AmirsoyVouchersListArgs,
) : MviStore<SkiOrdersIntent, VouchersAction, VouchersListState, VouchersRequestState, VouchersUiEffect> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<VouchersListState, VouchersRequestState, VouchersAction, VouchersUiEffect>? = null

    override fun subscribe(observer: MviStore.StoreObserver<VouchersListState, VouchersRequestState, VouchersAction, VouchersUiEffect>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: VouchersAction) = load()

    private fun load() {
        observer?.onMessage(VouchersRequestState.VouchersRequestLoading)
        scope.launch {
            val result = runCatching { api.getVouchers().toResult().getOrThrow() }
            observer?.onMessage(
                result.fold(
                    { vouchers ->
                        if (vouchers.isEmpty()) VouchersRequestState.VouchersRequestEmpty
                        else VouchersRequestState.Loaded(vouchers.map { it.toListItem() })
                    },
                    { VouchersRequestState.VouchersRequestFailed },
                ),
            )
        }
    }

    override fun accept(intent: SkiOrdersIntent) {
        val observer = observer ?: return
        when (intent) {
            SkiOrdersIntent.OnBackPressed -> observer.onLabel(VouchersUiEffect.Exit)
            SkiOrdersIntent.OnAddButtonClick -> observer.onLabel(VouchersUiEffect.ShowActionsDialog)
            SkiOrdersIntent.ReloadVouchers -> load()
            SkiOrdersIntent.TrackScreenView -> Unit
            is SkiOrdersIntent.CardSelected -> observer.onLabel(
                VouchersUiEffect.VoucherDetails(AmirsoyVoucherDetailsArgs(args.groupId, args.sinceTime, intent.cardId, null, args.filter)),
            )
            is SkiOrdersIntent.ActionSelected -> observer.onLabel(
                when (intent.action) {
                    SkiPassType.Card -> VouchersUiEffect.AddSkiPassCard(AmirsoyAddSkiPassCardArgs(args.filter, args.groupId, args.sinceTime))
                    SkiPassType.Voucher -> VouchersUiEffect.IssueVoucher(AmirsoyIssueVoucherArgs(args.filter, args.groupId, args.sinceTime))
                },
            )
        }
    }
}

/** The vouchers list's views. */
class VouchersListBinding(val root: View, val pageHeader: PageHeader, val rvVouchers: RecyclerView) {
    companion object {
        fun bind(view: View) = VouchersListBinding(view, view.requireViewById(R.id.page_header), view.requireViewById(R.id.rv_vouchers))
    }
}

/** The vouchers: a row click chooses the voucher; when the load failed, the error beside the list shows with its retry button. */
class VouchersAdapter(
    recyclerView: RecyclerView,
    onPaymentSelected: (SavedPaymentListItem) -> Unit,
    onRetryClick: () -> Unit,
    val onLoadMoreClick: () -> Unit,
) {
    private val list = ListBinder3(recyclerView, onPaymentSelected)
    private val error: View = (recyclerView.parent as View).requireViewById(R.id.ll_vouchers_error_container)

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        error.requireViewById<View>(R.id.btn_retry).setOnClickListener { onRetryClick() }
    }

    fun show(state: VouchersListState) {
        error.visibility = if (state.request == VouchersRequestState.VouchersRequestFailed) View.VISIBLE else View.GONE
        list.adapter.submitItems(state.items)
    }
}

/** Hands each state of the vouchers list to the parts that draw it. */
class VouchersListRenderer {
    val renderers: MutableList<ValueListener<VouchersListState>> = mutableListOf()

    fun render(state: VouchersListState) = renderers.forEach { it.accept(state) }
}

/** Passes the list's state to its adapter when it changes. */
class VouchersListItemsListener(private val adapter: VouchersAdapter) : ValueListener<VouchersListState> {
    private var last: VouchersListState? = null

    override fun accept(state: VouchersListState) {
        if (state != last) adapter.show(state)
        last = state
    }
}
