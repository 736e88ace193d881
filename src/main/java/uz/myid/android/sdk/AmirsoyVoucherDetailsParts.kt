package uz.myid.android.sdk

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.uikit.view.other.LoadingStatus
import uz.gallenex.uikit.view.pageheader.PageHeader

// The Amirsoy voucher details screen's contract, written from VoucherDetailsFragment's,
// QrCodePresenter's, LoadingStatusController's and VoucherImageSaver's calls, and the bank's voucher
// service.

/** The bank's voucher service: one voucher issued to the user, with its QR code. */
interface VoucherDetailsService {
    @GET("services/amirsoy-ms/api/v1/vouchers/{voucherId}")
    suspend fun getVoucher(@Path("voucherId") voucherId: String): Response<AmirsoyResponse<VoucherDetailsDto>>
}

/** A voucher as the service gives it: the card it is on, its holder, and the QR code shown at the resort. */
class VoucherDetailsDto(
    val cardId: Long,
    val wtpNumber: String?,
    val firstName: String,
    val lastName: String,
    val birthday: String?,
    val qrCode: String?,
)

// The deps lookup and library classes under the names that the voucher details screen uses.
typealias ComponentDeps = BaseComponent

/** The lifecycle's states, under the name that the voucher details screen reads them by. */
object ComponentLifecycle {
    object State {
        val CREATED = androidx.lifecycle.Lifecycle.State.CREATED
    }
}

/** The encoder's hints, in the form the QR presenter builds them. */
object MapUtils {
    fun <K, V> of(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}

/** The voucher details' deps: the flow's component. */
typealias VoucherDetailsDeps = AmirsoyMainDeps

/** The screens' results, as the voucher details screen listens to them. */
fun BaseFragment4.dismissListener(): ResultLoader<NavResult> = createDismissListener()

/** The screen's store, once the fragment has made it. */
fun <S : Any> StoreLazyDelegate<S>.getVM(): S = get()

/** What the voucher details screen takes from its component: its store and where it goes. */
interface VoucherDetailsApi {
    fun createStore(): VoucherDetailsStore
    fun router(): VoucherDetailsRouter
}

/** Where the voucher details screen goes: back, or back to the resort's main screen. */
interface VoucherDetailsRouter {
    fun dismiss()
    fun goBack()
}

/** The voucher details' component: the store for the screen's [args] on the flow's services. */
class VoucherDetailsComponent(private val deps: VoucherDetailsDeps, private val args: AmirsoyVoucherDetailsArgs) : VoucherDetailsApi {
    override fun createStore(): VoucherDetailsStore = object : VoucherDetailsStore,
        Store3<VoucherDetailsIntent, VoucherDetailsState, VoucherNavEvent> by StoreFactory.createStore(
            initialState = VoucherDetailsState(LoadingStatusController.ViewState.LOADING, emptyList(), null),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = { VoucherDetailsStoreExecutor(deps.retrofit().create(VoucherDetailsService::class.java), args) },
            observers = setOf(VoucherDetailsAnalytics(AppContainer.getContainer().analytics())),
            reducer = VoucherDetailsReducer,
        ) {}

    override fun router(): VoucherDetailsRouter = deps.screens()
}

/** The voucher details' store: the user's actions in, the voucher and navigation out. */
interface VoucherDetailsStore : Store3<VoucherDetailsIntent, VoucherDetailsState, VoucherNavEvent>

/** What the user does on the voucher details screen. */
sealed interface VoucherDetailsIntent {
    data object NavResultReceived : VoucherDetailsIntent
    data object Resume : VoucherDetailsIntent
    data object BackClicked : VoucherDetailsIntent
    data object ShareClicked : VoucherDetailsIntent
    data object DownloadClicked : VoucherDetailsIntent
    data object ToMainClicked : VoucherDetailsIntent
    data object Reload : VoucherDetailsIntent
}

/** Where the voucher details' store sends the screen. */
sealed interface VoucherNavEvent {
    data object BackToMain : VoucherNavEvent
    data object Exit : VoucherNavEvent
}

/** The screen's navigation, made from the store's events. */
sealed interface VoucherDetailsEffect {
    data object BackToAmirsoyMain : VoucherDetailsEffect
    data object ExitScreen : VoucherDetailsEffect
}

/** The voucher details' state: the load's state, the voucher's rows (name, value) and its QR code. */
data class VoucherDetailsState(
    val status: LoadingStatusController.ViewState,
    val rows: List<Pair<String, String>>,
    val code: String?,
)

/** The state under the name that the QR presenter reads its code by. */
typealias QrCodeModel = VoucherDetailsState

object VoucherDetailsReducer : Reducer<VoucherDetailsState, VoucherDetailsState> {
    override fun reduce(state: VoucherDetailsState, message: VoucherDetailsState) = message
}

/** Loads the voucher on start and on reload; back and "to main" become the screen's navigation. */
class VoucherDetailsStoreExecutor(
    private val service: VoucherDetailsService,
    private val args: AmirsoyVoucherDetailsArgs,
) : MviStore<VoucherDetailsIntent, Unit, VoucherDetailsState, VoucherDetailsState, VoucherNavEvent> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<VoucherDetailsState, VoucherDetailsState, Unit, VoucherNavEvent>? = null

    override fun subscribe(observer: MviStore.StoreObserver<VoucherDetailsState, VoucherDetailsState, Unit, VoucherNavEvent>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: Unit) = load()

    private fun load() {
        observer?.let { it.onMessage(it.state.copy(status = LoadingStatusController.ViewState.LOADING)) }
        scope.launch {
            val voucher = runCatching { service.getVoucher(args.voucherId).toResult().getOrThrow() }.getOrNull()
            val observer = observer ?: return@launch
            observer.onMessage(
                if (voucher == null) observer.state.copy(status = LoadingStatusController.ViewState.ERROR)
                else VoucherDetailsState(
                    LoadingStatusController.ViewState.SUCCEEDED,
                    listOfNotNull(
                        "Holder" to "${voucher.firstName} ${voucher.lastName}",
                        voucher.wtpNumber?.let { "Number" to it },
                        voucher.birthday?.let { "Birthday" to it },
                    ),
                    voucher.qrCode,
                ),
            )
        }
    }

    override fun accept(intent: VoucherDetailsIntent) {
        val observer = observer ?: return
        when (intent) {
            VoucherDetailsIntent.BackClicked, VoucherDetailsIntent.NavResultReceived -> observer.onLabel(VoucherNavEvent.Exit)
            VoucherDetailsIntent.ToMainClicked -> observer.onLabel(VoucherNavEvent.BackToMain)
            VoucherDetailsIntent.Reload -> load()
            VoucherDetailsIntent.Resume, VoucherDetailsIntent.ShareClicked, VoucherDetailsIntent.DownloadClicked -> Unit
        }
    }
}

/** The voucher details' analytics: the screen's views are sent as events. */
class VoucherDetailsAnalytics(private val analyticsManager: AnalyticsManager) : AnalyticsHandler {
    override fun onIntent(intent: Any?) {
        if (intent == VoucherDetailsIntent.Resume) analyticsManager.track("voucher_view")
    }
}

/** The voucher details screen's views. */
class VoucherDetailsBinding(
    val root: View,
    val pageHeader: PageHeader,
    val btnDownload: View,
    val btnToMain: View,
    val table: LinearLayout,
    val imgQrCode: ImageView,
    val containerVoucherInfo: LinearLayout,
    val loadingStatus: LoadingStatus,
    val content: View,
) {
    companion object {
        fun bind(view: View) = VoucherDetailsBinding(
            view,
            view.requireViewById(R.id.page_header),
            view.requireViewById(R.id.btn_download),
            view.requireViewById(R.id.btn_to_main),
            view.requireViewById(R.id.table),
            view.requireViewById(R.id.img_qr_code),
            view.requireViewById(R.id.container_voucher_info),
            view.requireViewById(R.id.loading_status),
            view.requireViewById(R.id.content),
        )
    }
}

// The binding under the names that the loading controller, QR presenter and image saver take it by.
typealias LoadingStatusBinding = VoucherDetailsBinding
typealias QrCodeBinding = VoucherDetailsBinding
typealias VoucherViewBinding = VoucherDetailsBinding

/** A view drawn into a bitmap, as the image saver takes the voucher's block. */
fun View.drawToBitmap2(): Bitmap = drawToBitmap()

/** A state of a view state machine and the views it shows. */
class StateViews<T : Enum<T>>(val state: T, val views: List<View>)

/**
 * Shows the views of the current state and hides the others; [onEnter] is called with each view
 * of the state entered, to set the view up for it.
 */
class ViewStateMachine<T : Enum<T>>(private val states: List<StateViews<T>>, private val onEnter: (Any, T) -> Unit) {
    private var current: T? = null

    fun setState(state: T) {
        if (state == current) return
        current = state
        val shown = states.filter { it.state == state }.flatMap { it.views }
        states.flatMap { it.views }.distinct().forEach { it.visibility = if (it in shown) View.VISIBLE else View.GONE }
        shown.forEach { onEnter(it, state) }
    }
}

/** The view state machine in the form that LoadingStatusController builds it. */
fun <T : Enum<T>> StateMachine2(vararg states: StateViews<T>, onEnter: (Any, T) -> Unit) = ViewStateMachine(states.toList(), onEnter)

// The loading block's parts, as the loading controller switches them.
private fun LoadingStatus.part(index: Int): View = getChildAt(index)

var LoadingStatus.progressVisible: Boolean
    get() = part(0).visibility == View.VISIBLE
    set(value) { part(0).visibility = if (value) View.VISIBLE else View.GONE }

var LoadingStatus.textVisible: Boolean
    get() = part(1).visibility == View.VISIBLE
    set(value) { part(1).visibility = if (value) View.VISIBLE else View.GONE }

var LoadingStatus.retryButtonVisible: Boolean
    get() = part(2).visibility == View.VISIBLE
    set(value) { part(2).visibility = if (value) View.VISIBLE else View.GONE }

/** Hands each state of the voucher details to the parts that draw it. */
class VoucherListeners {
    val listeners: MutableList<ValueListener<Any>> = mutableListOf()

    fun render(state: Any) = listeners.forEach { it.accept(state) }
}

/** The voucher's rows: its name and value on a line each. */
class TableListener(private val table: LinearLayout) : ValueListener<Any> {
    private var rows: List<Pair<String, String>>? = null

    override fun accept(state: Any) {
        val newRows = (state as VoucherDetailsState).rows
        if (newRows == rows) return
        rows = newRows
        table.removeAllViews()
        newRows.forEach { (name, value) -> table.addView(TextView(table.context).apply { text = "$name: $value" }) }
    }
}

/** The load's state switches the loading block and the voucher's content. */
class LoadingStatusListener(private val controller: LoadingStatusController) : ValueListener<Any> {
    override fun accept(state: Any) = controller.state.setState((state as VoucherDetailsState).status)
}
