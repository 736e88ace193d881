package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.payment.graph.args.InstallmentPaymentGraphArgs
import uz.gallenex.feature.installment.payment.graph.detail.args.InstallmentPaymentGraphDetailArgs

// The installment payment graph's detail sheet (InstallmentPaymentGraphFragment, which reads the
// detail's arguments), written from the fragment's calls.

/**
 * The payment graph sheet's arguments for the router's period select ([InstallmentPaymentGraphArgs]):
 * the taken installment's graph is the card's from the contract's date.
 */
fun InstallmentPaymentGraphArgs.toDetailArgs() = takenInstallment.contractDate.orEmpty().let { date ->
    InstallmentPaymentGraphDetailArgs(0L, date, pan, date)
}

/** The router names the detail sheet by this name; the file that holds it names it InstallmentPaymentGraphFragment. */
typealias InstallmentPaymentGraphDetailFragment = InstallmentPaymentGraphFragment

/** The sheet's deps: the installment flow's component. */
typealias InstallmentPaymentGraphDependency = InstallmentPaymentGraphDeps

fun lookupDeps(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(provider, scope, type)

/** The payment graph sheet's store kept across view re-creation (the sheet names it `StateHolder`): see [StoreLazyDelegate]. */
typealias InstallmentPaymentGraphStateHolder<S> = StoreLazyDelegate<S>

/** The bank's payment graph of a taken installment: its monthly payments for a card. */
interface InstallmentPaymentGraphDetailApi {
    @GET("services/installment-ms/api/payment/graph")
    suspend fun getPaymentGraph(@Query("pan") pan: String, @Query("date") date: String): Result<List<PaymentGraphItem>>
}

/** One monthly payment of the graph: what is due, what is paid of it, and until when. */
class PaymentGraphItem(
    val order: Int? = null,
    val amount: Double? = null,
    val paidAmount: Double? = null,
    val endDate: String? = null,
    val status: String? = null,
)

/** What the graph's payments add up to. */
class PaymentGraphSummary(val debt: Double, val paid: Double)

sealed interface LoadableData {
    data object Loading : LoadableData
    data object Failed : LoadableData
    class Loaded(val items: List<PaymentGraphItem>) : LoadableData
}

/** The sheet's state: the summary once loaded, and the payments' request. */
data class PaymentGraphDetailScreenState(
    val detail: PaymentGraphSummary? = null,
    val payments: LoadableData = LoadableData.Loading,
)

sealed interface InstallmentPaymentGraphIntent {
    data object Retry : InstallmentPaymentGraphIntent
}

sealed interface PaymentGraphDetailLabel {
    data object Close : PaymentGraphDetailLabel
}

interface InstallmentPaymentStoreApi :
    Store3<InstallmentPaymentGraphIntent, PaymentGraphDetailScreenState, PaymentGraphDetailLabel>

/** What the sheet takes from its component: its store, and the flow's router to go back. */
interface InstallmentPaymentGraphComponent {
    val store: InstallmentPaymentStoreApi
    val navigationController: PaymentGraphNavigation
}

class PaymentGraphNavigation(private val router: InstallmentRouter) {
    fun back() = router.close()
}

class InstallmentPaymentGraphComponentImpl(
    private val deps: InstallmentPaymentGraphDependency,
    private val args: InstallmentPaymentGraphDetailArgs,
) : InstallmentPaymentGraphComponent {
    override val store: InstallmentPaymentStoreApi
        get() {
            val api = deps.dependencies.router.create(InstallmentPaymentGraphDetailApi::class.java)
            return object : InstallmentPaymentStoreApi,
                Store3<InstallmentPaymentGraphIntent, PaymentGraphDetailScreenState, PaymentGraphDetailLabel> by StoreFactory.createStore(
                    initialState = PaymentGraphDetailScreenState(),
                    bootstrapper = ActionBootstrapper(PaymentGraphEvent.LoadPaymentGraphDetail),
                    executorFactory = { PaymentGraphDetailExecutor(api, args) },
                    reducer = PaymentGraphDetailReducer,
                ) {}
        }

    override val navigationController: PaymentGraphNavigation
        get() = PaymentGraphNavigation(deps.router)
}

object PaymentGraphDetailReducer : Reducer<PaymentGraphDetailScreenState, LoadableData> {
    override fun reduce(state: PaymentGraphDetailScreenState, message: LoadableData) = when (message) {
        is LoadableData.Loaded -> PaymentGraphDetailScreenState(
            PaymentGraphSummary(
                debt = message.items.sumOf { (it.amount ?: 0.0) - (it.paidAmount ?: 0.0) },
                paid = message.items.sumOf { it.paidAmount ?: 0.0 },
            ),
            message,
        )
        else -> state.copy(payments = message)
    }
}

/** Loads the card's payment graph when the sheet starts and again on retry. */
class PaymentGraphDetailExecutor(
    private val api: InstallmentPaymentGraphDetailApi,
    private val args: InstallmentPaymentGraphDetailArgs,
) : MviStore<InstallmentPaymentGraphIntent, PaymentGraphEvent, PaymentGraphDetailScreenState, LoadableData, PaymentGraphDetailLabel> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<PaymentGraphDetailScreenState, LoadableData, PaymentGraphEvent, PaymentGraphDetailLabel>? = null

    override fun subscribe(observer: MviStore.StoreObserver<PaymentGraphDetailScreenState, LoadableData, PaymentGraphEvent, PaymentGraphDetailLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: PaymentGraphEvent) = load()

    override fun accept(intent: InstallmentPaymentGraphIntent) = when (intent) {
        InstallmentPaymentGraphIntent.Retry -> load()
    }

    private fun load() {
        observer?.onMessage(LoadableData.Loading)
        scope.launch {
            api.getPaymentGraph(args.pan, args.date)
                .onSuccess { observer?.onMessage(LoadableData.Loaded(it)) }
                .onFailure { observer?.onMessage(LoadableData.Failed) }
        }
    }
}

/** Hands each label of [labels] to [consumer] while [owner] is started. */
fun <T> ObserveLabel(labels: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) =
    observeFlow(labels, owner, consumer)

/** A string resource as text. */
@Composable
fun ResText(@StringRes res: Int, modifier: Modifier = Modifier, style: TextStyle = AppTheme.typography.body, color: Color = AppTheme.colors.textPrimary) =
    Text(stringResource(res), modifier = modifier, style = style, color = color)

/** The sheet's loading or error body. */
sealed interface StatusScreenModel {
    data object Error : StatusScreenModel
    class Loading(@StringRes val titleRes: Int) : StatusScreenModel
}

@Composable
fun StatusScreen(model: StatusScreenModel, onAction: () -> Unit) {
    Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when (model) {
            StatusScreenModel.Error -> {
                ResText(R.string.common_error)
                Button(onClick = onAction) { ResText(R.string.installment_select_card_retry, color = AppTheme.colors.onAccent) }
            }
            is StatusScreenModel.Loading -> {
                CircularProgressIndicator()
                ResText(model.titleRes)
            }
        }
    }
}

/** The sheet's body on the app's background; [onDismiss] runs when the host asks it to close. */
@Composable
fun BottomSheetContent(
    onDismiss: () -> Unit,
    skipPartiallyExpanded: Boolean,
    isScrollable: Boolean,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.background)) { content() }
}

/** The summary: what is left to pay and what has been paid. */
@Composable
fun PaymentGraphSummary.renderPaymentSummary(modifier: Modifier) {
    Column(modifier) {
        Text(stringResource(R.string.installment_payment_graph_detail_debt, debt.formatAmount()), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        Text(stringResource(R.string.installment_payment_graph_detail_paid, paid.formatAmount()), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
    }
}

/** A row for each monthly payment: its date, amount and status. */
fun LazyListScope.paymentItems(state: State<PaymentGraphDetailScreenState>) {
    val payments = (state.value.payments as? LoadableData.Loaded)?.items.orEmpty()
    items(payments) { payment ->
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(payment.endDate.orEmpty(), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            Text((payment.amount ?: 0.0).formatAmount(), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            Text(payment.status.orEmpty(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}

private fun Double.formatAmount(): String = String.format(java.util.Locale.ROOT, "%,.2f UZS", this)

/** The sheet with its arguments, kept under their class's name as the sheet reads them. */
fun InstallmentPaymentGraphFragment.withArgs(args: InstallmentPaymentGraphDetailArgs) = apply {
    arguments = android.os.Bundle().apply { putParcelable(InstallmentPaymentGraphDetailArgs::class.java.name, args) }
}
