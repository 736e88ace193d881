package uz.myid.android.sdk

import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.gallenex.feature.microloan.credit.review.result.args.CreditReviewResultArgs
import uz.gallenex.feature.microloan.credit.review.result.store.model.CreditStatus
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditReviewResultButtonModel
import kotlin.coroutines.Continuation

/*
 * Written from their callers (no file holds them): the credit review result screen's graph (deps,
 * router, store, labels), the base that its view model extends, its status task and analytics
 * events, and the design-kit names that the screen and its registration content draw with.
 */

/** What the screen's parent hands the review result's graph. */
interface CreditReviewResultDependencies : BaseComponent {
    fun getActionCallbacks(): ActionCallbacks2
    fun getRetrofitBuilder(): Retrofit
    fun getAnalyticsManager(): AnalyticsManager
    fun getContentSlot(): ContentSlot
    fun getRouter(): CreditReviewResultRouter
}

/** The parent's deps under the name that the screen looks them up by. */
typealias CreditReviewResultDeps = CreditReviewResultDependencies

/** The screen's graph: the parent's services and the screen's store. */
interface CreditReviewResultGraph : CreditReviewResultDependencies {
    fun getViewModel(): CreditReviewResultStore
}

val CreditReviewResultGraph.viewModel: CreditReviewResultStore get() = getViewModel()

val CreditReviewResultGraph.router: CreditReviewResultRouter get() = getRouter()

/** Where the screen goes: [close] leaves the credit flow, [back] returns to the step before. */
interface CreditReviewResultRouter {
    fun close()
    fun back()
}

/** The graph of this fragment, made by [factory] from its parent's deps and its arguments. */
inline fun <reified D : BaseComponent, reified A : Parcelable> Fragment.di(
    noinline factory: (D, A) -> CreditReviewResultGraph,
): DepsLazy<CreditReviewResultGraph> =
    bindDeps(CreditReviewResultGraph::class.java.name) {
        factory(findDependencies<D>(), requireNotNull(requireArguments().getParcelableCompat<A>()))
    }

/** A store kept in the fragment's view-model store, made once the fragment reaches [state]. */
inline fun <reified S : Any> Fragment.storeViewModels(state: Lifecycle.State, noinline factory: () -> S) =
    storeLazy(state, factory)

/** Hands each of [labels] to [consumer] while [owner] is at least created. */
fun <L> observeLabels(labels: Flow<L>, owner: LifecycleOwner, consumer: (L) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) { labels.collect { consumer(it) } }
    }
}

/** The screen's one-time labels: the view model's (update the data) and the store's (close, back). */
sealed interface CreditReviewResultEffectModel {
    data object OpenUpdateData : CreditReviewResultEffectModel
    data object Close : CreditReviewResultEffectModel
    data object Back : CreditReviewResultEffectModel
}

/** The labels under the name that the screen's store interface ([HistoryStore]) gives them. */
typealias CreditReviewSideEffect = CreditReviewResultEffectModel

/**
 * An executor with the state first, as the review result's view model names its types: intents go
 * to [handleIntent], actions to [handleAction]; [send] changes the state, [sendEffect] publishes.
 */
abstract class CreditReviewResultBaseViewModel<State : Any, Event : Any, Effect : Any, Intent : Any, Action : Any> :
    BaseViewModel<Intent, Action, State, Event, Effect>() {

    abstract fun handleAction(action: Action)

    abstract fun handleIntent(intent: Intent)

    override fun onAction(action: Action) = handleAction(action)

    override fun onIntent(intent: Intent) = handleIntent(intent)

    fun send(event: Event) = sendAction(event)

    fun sendEffect(effect: Effect) = publish(effect)
}

/** Loads the offer's status: loading, then the result with its buttons, or the failure. */
class LoadCreditStatusTask(
    private val viewModel: CreditReviewResultViewModel,
    private val offerId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.send(CreditReviewResultEvent.CreditStatusLoading)
        viewModel.creditReviewResultService.getOfferStatus(offerId)
            .onSuccess { viewModel.showResult(it, it.status) }
            .onFailure { viewModel.send(CreditReviewResultEvent.LoadCreditStatusFailed) }
    }
}

/** The buttons of a status (none known: those of an unknown one). */
object CreditReviewResultButtons {
    fun buildButtons(appStatus: ApplicationStatus?): List<CreditReviewResultButtonModel> =
        (appStatus ?: ApplicationStatus.UNKNOWN).buildButtons()
}

/**
 * The review result's store: the view model's state and labels, the status loaded at its start
 * and again on [retry]; the buttons that leave the screen publish [CreditReviewResultEffectModel.Close]
 * (to the main screen) or [CreditReviewResultEffectModel.Back] (close).
 */
class CreditReviewResultStore(
    args: CreditReviewResultArgs,
    impl: CreditReviewResultViewModel,
    handler: AnalyticsIntentHandler2,
    refreshServiceManager: ContentSlot,
) : HistoryStore {

    private val store = refreshServiceManager.createStore(
        initialState = CreditReviewResultState(
            productID = 0L,
            offerId = args.applicationId,
            isOpenFromMainWindow = false,
            status = CreditStatus.UnKnown,
            isModalShown = false,
            loadingStatus = null,
            buttons = emptyList(),
        ),
        bootstrapper = ActionBootstrapper<CreditStatusIntent>(CreditStatusIntent.LoadCreditStatus(args.applicationId)),
        executorFactory = { impl },
        observers = setOf<AnalyticsHandler>(handler),
        reducer = SearchStateReducer,
    )

    private val ownLabels = LinkedHashSet<ResultCallback5<CreditReviewResultEffectModel>>()

    init {
        handler.trackScreen()
    }

    override val state: CreditReviewResultState get() = store.state

    override fun init() = store.init()

    override fun accept(intent: CreditReviewAction) {
        store.accept(intent)
        val label = when (intent) {
            is CreditReviewAction.ButtonClick -> when (intent.model.action) {
                CreditReviewResultButtonModel.Action.GO_TO_MAIN -> CreditReviewResultEffectModel.Close
                CreditReviewResultButtonModel.Action.CLOSE -> CreditReviewResultEffectModel.Back
                CreditReviewResultButtonModel.Action.GO_TO_UPDATE_DATA -> null
            }
            CreditReviewAction.HomeButtonClick -> CreditReviewResultEffectModel.Close
            else -> null
        }
        label?.let { l -> ownLabels.toList().forEach { it.onSuccess(l) } }
    }

    /** Loads the status again (the loading status's retry). */
    fun retry() = accept(CreditReviewAction.LoadCreditStatus)

    override fun states(observer: ResultCallback5<CreditReviewResultState>): Resettable2 = store.states(observer)

    override fun labels(observer: ResultCallback5<CreditReviewResultEffectModel>): Resettable2 {
        ownLabels += observer
        val inner = store.labels(observer)
        return object : Resettable2 {
            override fun reset() {
                ownLabels -= observer
                inner.reset()
            }
        }
    }

    override fun dispose() = store.dispose()
}

/** An analytics handler of one screen's intents: [trackScreen] when it shows, [handleIntent] for each intent. */
interface CreditReviewAnalyticsHandler<I : Any> : AnalyticsHandler {
    fun trackScreen()

    fun handleIntent(intent: I)

    @Suppress("UNCHECKED_CAST")
    override fun trackIntent(intent: Any) = handleIntent(intent as I)
}

/** The review result screen shown. */
class TrackScreenEvent : AnalyticsEvent2("microloan_review_result_view", "Microloan")

/** The application's steps shown. */
class StepperBottomSheetOpenedEvent : AnalyticsEvent2("microloan_review_stepper_view", "Microloan")

/** The home button pressed. */
class HomeButtonClickEvent : AnalyticsEvent2("microloan_review_home_click", "Microloan")

/** The parameters' writer, as the older events call it. */
object AnalyticsUtils {
    fun putParam(params: EventParams, name: String, value: Any?) = params.setNamedValue(value, name)
}

/**
 * A component of the review result's details. The network layer decodes with Gson, and no file
 * holds the kinds of component that the kotlinx polymorphic decoder (ComponentDeserializer2) names.
 */
sealed interface CreditReviewResultComponent2

/** The screen's frame: the app's theme, light unless [darkTheme]. */
@Composable
fun ClosedSourceScreen(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(darkTheme, content)

/** The review result's colours, taken from the theme. */
class CreditReviewColors(colors: AppColors) {
    val backgroundColor: Color = colors.background
    val successColor: Color = colors.accent
    val accentColor: Color = colors.primary
    val secondaryColor: Color = colors.textSecondary
    val primaryColor: Color = colors.textPrimary
    val errorColor: Color = colors.error
}

object LocalColors {
    val current: CreditReviewColors
        @Composable get() = CreditReviewColors(AppTheme.colors)
}

/** A button of [model]'s text and style. */
@Composable
fun ModelActionButton(modifier: Modifier, model: BaseUiModel, onClick: () -> Unit) =
    PrimaryButton(ButtonModel(model.text.asString(), model.type, model.isEnabled, model.isLoading), modifier, onClick)

/** An icon in [iconColor] beside the [title] in [titleColor] and the [description] below it. */
@Composable
fun IconTitleRow(
    title: TextValue,
    modifier: Modifier,
    description: TextValue,
    icon: IconValue,
    iconColor: Color,
    titleColor: Color,
) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        IconImage(icon, tint = iconColor)
        Column {
            Text(title.asString(), color = titleColor, style = AppTheme.typography.body)
            Text(description.asString(), color = AppTheme.colors.textSecondary)
        }
    }
}

/** A loading status with its retry: a tap on the failure loads again. */
@Composable
fun StatusUiState.Content(onRetry: () -> Unit) = StatusView(this, Modifier.clickable(onClick = onRetry))

/** How a banner is laid out. */
enum class BannerStyle { Compact }

/** A banner's text below its picture. */
val BannerModel.payload: TextValue? get() = description

/** A banner: its picture, its title and its text. */
@Composable
fun ImageWithActions(image: IconValue, modifier: Modifier, text: TextValue, payload: TextValue?, style: BannerStyle) {
    Row(modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        IconImage(image)
        Column {
            Text(text.asString(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
            payload?.let { Text(it.asString(), color = AppTheme.colors.textSecondary) }
        }
    }
}

val AppColors.surfaceSecondary: Color get() = background

/** A table row: its label and its text (two columns side by side), laid out by [modifier]. */
@Composable
fun TableText(tableRow: IdentifiedPaymentType, modifier: Modifier = Modifier) = Box(modifier) { TableCellText(tableRow.type) }

@Composable
private fun TableCellText(cell: TableCell) {
    when (cell) {
        is TableCell.Text -> Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(cell.label.text(), color = AppTheme.colors.textSecondary)
            Text(cell.contentText.text(), color = AppTheme.colors.textPrimary)
        }
        is TableCell.Balance -> Text(cell.label.text(), color = AppTheme.colors.textSecondary)
        is TableCell.DoubleColumn -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TableCellText(cell.startColumn)
            TableCellText(cell.endColumn)
        }
        TableCell.Skeleton -> Unit
    }
}

@Composable
private fun UiText.text(): String = when (this) {
    is UiText.Text -> text.text
    is UiText.Res -> stringResource(res, *args.toTypedArray())
}

/** The application's steps, one under another: each step's title and subtitle, the active ones in the accent colour. */
@Composable
fun Steps(steps: StepItemModelList, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        steps.value.forEach { step ->
            val color = if (step.type == StepType.ACTIVE) AppTheme.colors.accent else AppTheme.colors.textSecondary
            step.title?.let { Text(it.asString(), color = color, style = AppTheme.typography.body) }
            step.subtitle?.let { Text(it.asString(), color = AppTheme.colors.textSecondary) }
        }
    }
}
