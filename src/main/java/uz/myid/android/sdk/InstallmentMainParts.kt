package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.http.GET
import uz.anormobile.retail.R
import uz.gallenex.common.analytics.logger.EventLogger
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.feature.installment.main.args.LimitItem
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.select.standard.period.args.SelectDefaultPeriodArgs

// The installment flow's main screen (InstallmentMainFragment), written from the fragment's calls:
// its component, store, effects, router and the parts of its state that no file holds.

/** A design-kit element with an id (the installment card's front). */
interface UIState : IdentifiedItem2

/** A design-kit spacing (the installment card's size); no member is read in this build. */
class SpacingValue

/** An element of a design-kit list (the card's limit tabs). */
interface ListItem

/** What a design-kit component shows (the next payment's debt); no member is read in this build. */
interface ResultValue

/** The next payment's avatar; no member is read in this build. */
class Avatar

/** The heights and widths of the design kit's sizes ([SizeSpec]). */
class SizeSettings(
    val xxLargeHeight: Dp = 64.dp, val xLargeHeight: Dp = 56.dp, val largeHeight: Dp = 48.dp, val largeWidth: Dp = 48.dp,
    val mediumHeight: Dp = 40.dp, val mediumWidth: Dp = 40.dp, val xxLargeWidth: Dp = 64.dp,
)

fun AppTheme.getSettingsHolder() = SizeSettings()

/** The requests of a paged list; the main screen's monitoring is not loaded in this build. */
class PagedListState<T>(val items: List<T> = emptyList())

/** The most the user may take now (sums), the largest of the terms' limits. */
class AvailableLimitInfo(val amount: Long)

/** The bank's taken installments of the user, on the installment service beside the limits. */
interface InstallmentMainApi {
    @GET("services/installment-ms/api/payment/taken")
    suspend fun getTakenInstallments(): Result<List<TakenInstallment>>
}

/** What the main screen does: its effects go to the fragment, which hands them to [InstallmentMainRouter]. */
sealed interface InstallmentEffect {
    data object Back : InstallmentEffect
    class PeriodSelect(val maxSum: TakenInstallment, val limitChangeEnabled: String, val listener: Boolean, val repaymentListener: Boolean) : InstallmentEffect
    class Confirmation(val maxSum: Boolean) : InstallmentEffect
    class InstallmentDetails(val maxSum: TakenInstallment, val dialogResultCallback: Boolean) : InstallmentEffect
    class Contract(val contract: TransactionItem) : InstallmentEffect
    class ShareText(val text: String) : InstallmentEffect
    class Repayment(val maxSum: TakenInstallment) : InstallmentEffect
    data object DatePicker : InstallmentEffect
    data object Success : InstallmentEffect
    data object Cancel : InstallmentEffect
    data object Retry : InstallmentEffect
    class SelectDefaultPeriod(val period: SelectDefaultPeriodArgs) : InstallmentEffect
}

/** The main screen's moves, on the flow's router (InstallmentRouterImpl). */
class InstallmentMainRouter(private val router: InstallmentRouter) {
    fun onBack() = router.onBack()

    fun openPeriodSelect(maxSum: TakenInstallment, limitChangeEnabled: String, listener: Boolean, repaymentListener: Boolean, fm: FragmentManager) =
        router.openPeriodSelect(maxSum, limitChangeEnabled, listener, repaymentListener, fm)

    fun showConfirmation(fromList: Boolean, maxSum: Boolean, fm: FragmentManager) = router.showConfirmation(fromList, maxSum, fm)

    fun showInstallmentDetails(maxSum: TakenInstallment, dialogResultCallback: Boolean, fm: FragmentManager) =
        router.showInstallmentDetails(maxSum, dialogResultCallback, fm)

    fun openContract(contract: TransactionItem, fm: FragmentManager) = router.openContract(contract, fm)

    fun openRepayment(maxSum: TakenInstallment, fm: FragmentManager) = router.openRepayment(maxSum, fm)

    fun showDatePicker(fm: FragmentManager) = router.showDatePicker(fm)

    fun selectDefaultPeriod(period: SelectDefaultPeriodArgs) = router.selectDefaultPeriod(period)
}

/** Sends the screen's analytics events to the app's analytics. */
class InstallmentEventSender(private val analytics: AnalyticsManager) {
    fun send(event: EventLogger) = analytics.track(event)
}

interface InstallmentEventStore : Store3<InstallmentEvent, InstallmentMainState, InstallmentEffect>

/** The main screen's component: its store, router and analytics, over the flow's component. */
class InstallmentMainComponent(private val args: InstallmentMainArgs, private val deps: InstallmentComponent) {
    fun getStore(): InstallmentEventStore {
        val retrofit = deps.dependencies.router
        val executor = InstallmentMainExecutor(
            retrofit.create(InstallmentMainApi::class.java),
            retrofit.create(MainApiService::class.java),
            args,
        )
        return object : InstallmentEventStore,
            Store3<InstallmentEvent, InstallmentMainState, InstallmentEffect> by StoreFactory.createStore(
                initialState = InstallmentMainState(
                    availableLimitInfo = null,
                    quickActions = emptyList(),
                    installmentCardRequestStatus = Resource.Loading,
                    takenInstallment = args.installment,
                    installmentCard = null,
                    installmentLimitsRequestStatus = Resource.Loading,
                    defaultPeriodRequestStatus = Resource.Loading,
                    pan = args.pan,
                    nextPaymentRequestStatus = Resource.Loading,
                    monitoringPagingState = PagedListState(),
                    showError = false,
                    errorMessage = UiText.Res(R.string.common_error),
                    isFromMyCards = !args.isActive,
                    isSettingsBottomSheetVisible = false,
                ),
                bootstrapper = ActionBootstrapper(InstallmentEvent.LoadInstallmentData),
                executorFactory = { executor },
                reducer = InstallmentMainReducer,
            ) {}
    }

    fun getMainRouter() = InstallmentMainRouter(deps.router)

    fun getEventSender() = InstallmentEventSender(deps.dependencies.preferences2)

    companion object {
        fun create(args: InstallmentMainArgs, deps: InstallmentComponent) = InstallmentMainComponent(args, deps)
    }
}

sealed interface InstallmentMainMessage {
    class Taken(val installment: TakenInstallment?) : InstallmentMainMessage
    class Limits(val limits: List<LimitItem>, val defaultPeriod: Int?, val pan: String?) : InstallmentMainMessage
    class Failed(val message: String?) : InstallmentMainMessage
}

object InstallmentMainReducer : Reducer<InstallmentMainState, InstallmentMainMessage> {
    override fun reduce(state: InstallmentMainState, message: InstallmentMainMessage) = when (message) {
        is InstallmentMainMessage.Taken -> state.copy(takenInstallment = message.installment, pan = state.pan ?: message.installment?.cardNumber)
        is InstallmentMainMessage.Limits -> state.copy(
            installmentLimitsRequestStatus = Resource.Success(message.limits),
            defaultPeriodRequestStatus = message.defaultPeriod?.let { Resource.Success(it) } ?: state.defaultPeriodRequestStatus,
            availableLimitInfo = message.limits.maxOfOrNull { it.amount }?.let(::AvailableLimitInfo),
            pan = state.pan ?: message.pan,
            showError = false,
        )
        is InstallmentMainMessage.Failed -> state.copy(
            installmentLimitsRequestStatus = Resource.Error(IllegalStateException(message.message)),
            showError = true,
            errorMessage = message.message?.let { UiText.Text(TextContent(it)) } ?: UiText.Res(R.string.common_error),
        )
    }
}

/**
 * Loads the user's taken installment (the one the screen was opened with, else the bank's first) and
 * the limits of its card; "Calculate" opens the period select for that installment.
 */
class InstallmentMainExecutor(
    private val api: InstallmentMainApi,
    private val limitsApi: MainApiService,
    private val args: InstallmentMainArgs,
) : MviStore<InstallmentEvent, InstallmentEvent, InstallmentMainState, InstallmentMainMessage, InstallmentEffect> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<InstallmentMainState, InstallmentMainMessage, InstallmentEvent, InstallmentEffect>? = null

    override fun subscribe(observer: MviStore.StoreObserver<InstallmentMainState, InstallmentMainMessage, InstallmentEvent, InstallmentEffect>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: InstallmentEvent) = accept(action)

    override fun accept(intent: InstallmentEvent) {
        val state = observer?.state ?: return
        when (intent) {
            InstallmentEvent.LoadInstallmentData -> load()
            InstallmentEvent.CalculateClicked -> state.takenInstallment?.let {
                observer?.onLabel(InstallmentEffect.PeriodSelect(it, state.pan.orEmpty(), false, false))
            }
            InstallmentEvent.InstallmentClicked -> state.takenInstallment?.let {
                observer?.onLabel(InstallmentEffect.InstallmentDetails(it, state.isFromMyCards))
            }
        }
    }

    private fun load() = scope.launch {
        val taken = args.installment ?: api.getTakenInstallments().getOrNull()?.firstOrNull()
        observer?.onMessage(InstallmentMainMessage.Taken(taken))
        val pan = args.pan ?: taken?.cardNumber
        // The bank's refusal (success false) comes as the call's failure, with the bank's message.
        val answer = runCatching { limitsApi.getInstallmentLimits(pan.orEmpty()) }
        val body = answer.getOrNull()?.body()
        val limits = body?.data
        if (body?.success == true && limits != null) {
            observer?.onMessage(
                InstallmentMainMessage.Limits(
                    limits.limits.orEmpty().map { LimitItem(it.term ?: 0, (it.limit ?: 0.0).toLong()) },
                    limits.defaultPeriod,
                    limits.pan,
                )
            )
        } else {
            observer?.onMessage(InstallmentMainMessage.Failed(answer.exceptionOrNull()?.message ?: body?.message))
        }
    }
}

/** The fragment's store, kept across view re-creation and made when [lifecycleState] is reached. */
fun <S : Any> Fragment.beaverStore(lifecycleState: Lifecycle.State, dependency: () -> S): StoreLazyDelegate<S> =
    StoreLazyDelegate(this, javaClass.name, lifecycleState, dependency)

/** The host's dependencies as a component's factory asks for them. */
inline fun <reified T : BaseComponent> findDependencies(fragment: Fragment): T = fragment.findDependencies()

@Composable
fun <S> StateFlow<S>.subscribe(): State<S> = collectAsState()

@Composable
fun <T> Flow<T>.collectAsItems(): State<T?> = collectAsState(null)

val InstallmentMainState.items: List<TransactionItem> get() = monitoringPagingState.items

fun AnornasiyaEvent.getValue() = value

/** Text in the given style. */
@Composable
fun CommonText(text: String, style: TextStyle, modifier: Modifier = Modifier) = Text(text, modifier = modifier, style = style)

/** The screen's content; toasts are shown by the app's own toasts in this build. */
@Composable
fun ToastProviderHost(content: @Composable () -> Unit) = content()

/** The available limit's card. */
@Composable
fun ActionItem(model: AvailableLimitInfo, onEvent: (InstallmentEvent) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        ResText(R.string.installment_main_available_limit)
        Text(model.amount.formatSum(), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
    }
}

/** The user's taken installment (its sum, what is left, the next payment and the card), or the refusal. */
@Composable
fun InstallmentContent(state: State<InstallmentMainState>, onEvent: (InstallmentEvent) -> Unit, logAnalyticsEvent: (EventLogger) -> Unit) {
    val value = state.value
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (value.showError) {
            Text(value.errorMessage.asString(), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        }
        val taken = value.takenInstallment ?: return@Column
        Column(Modifier.fillMaxWidth().clickable { onEvent(InstallmentEvent.InstallmentClicked) }) {
            Text(stringResource(R.string.installment_main_taken_amount, taken.contractAmount.orEmpty()), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            Text(stringResource(R.string.installment_main_taken_left, taken.contractBalanceAmount.orEmpty()), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
            Text(
                stringResource(R.string.installment_main_next_payment, taken.nextActualPaymentAmount.orEmpty(), taken.nextActualPaymentDate.orEmpty()),
                style = AppTheme.typography.body, color = AppTheme.colors.textSecondary,
            )
            Text(taken.cardNumber.orEmpty(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}

/** The space below the content (the card's settings are on the cards tab's own buttons). */
@Composable
fun InstallmentSettings(state: State<InstallmentMainState>, onEvent: (InstallmentEvent) -> Unit) {
    Spacer(Modifier.height(36.dp))
}

@Composable
private fun UiText.asString(): String = when (this) {
    is UiText.Text -> text.text
    is UiText.Res -> stringResource(res)
    else -> stringResource(R.string.common_error)
}

private fun Long.formatSum(): String = String.format(java.util.Locale.ROOT, "%,d UZS", this)

/** The main screen with its arguments, kept under their class's name as the screen reads them. */
fun InstallmentMainFragment.withArgs(args: InstallmentMainArgs) = apply {
    arguments = android.os.Bundle().apply { putParcelable(InstallmentMainArgs::class.java.name, args) }
}

/** Sends [event] of [category] to the app's analytics. */
fun Analytics.postEvent(event: AnornasiyaEvent, category: AnalyticsCategory) =
    AppContainer.getContainer().analytics().track(ScreenEventWithParams(event.value, category, false))

/** The graph answers' monthly payment (the class in MonthlyGraphs2.kt), under its file's name. */
typealias MonthlyGraphs2 = MonthlyGraphs
