package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import android.view.Window
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.monitoring.history.filter.data.mapper.model.getPaymentMethodIds
import uz.gallenex.feature.monitoring.history.filter.data.mapper.model.toPaymentMethod
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.feature.monitoring.history.filter.data.model.item.dateRangeTitleTextListItem
import uz.gallenex.feature.monitoring.history.filter.data.model.item.toListItems
import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethod
import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.FilterOption
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.tag.Tag
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.feature.monitoring.history.filter.data.model.list.FilterOptionList
import uz.gallenex.feature.monitoring.history.filter.data.model.option.QuickDateIdOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

// Pieces of the history filter sheet (TransactionsFragment) that no file holds, written from their callers.

/** The filter state's heading row ([dateRangeTitleTextListItem] makes it). */
typealias DateRangeTitleTextListItem = TextListItem

/** The filter store's messages: each one is a change that [FilterReducer] applies to the state. */
sealed interface FilterLabel {
    class DateRangeChanged(val startDate: String?, val endDate: String?, val options: FilterOptionList) : FilterLabel

    class QuickDateChanged(
        val startDate: String?,
        val endDate: String?,
        val option: QuickDateIdOption?,
        val options: FilterOptionList,
    ) : FilterLabel

    object ResetFilters : FilterLabel

    object PaymentMethodsLoading : FilterLabel

    class PaymentMethodsLoaded(val items: List<ListItemPayload>) : FilterLabel

    class PaymentMethodsResult(val items: List<ListItemPayload>, val ids: Set<String>?) : FilterLabel

    class PaymentMethodItems(val items: List<ListItemPayload>, val ids: Set<String>?) : FilterLabel

    class ScrollLevelChange(val scrollLevel: Int) : FilterLabel

    class TransactionTypeChanged(val type: TransactionTypeOption, val options: FilterOptionList) : FilterLabel
}

/** A filter list row the adapter delegates take. */
typealias MonitoringOptionsListItem = ListItemPayload

/** A tap on a card or wallet row of the filter. */
typealias PaymentMethodClickListener = (PaymentMethodListItem) -> Unit

/** A tap on the range's start date field. */
typealias RangeStartDateClickListener = () -> Unit

/** Shows the filter's rows ([submitItems]). */
fun CompositeAdapter.submitList(items: List<Any>) = submitItems(items)

/** Inflates a row's layout into [root]; [name] names the parent for the null check. */
object ViewGroupInflater {
    fun inflate(parent: ViewGroup?, name: String, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        requireNotNull(parent) { name }
        return LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
    }
}

/** Sets a compound drawable by resource id (see [setCompoundDrawablesWithIds]). */
fun TextView.setCompoundDrawables(
    @DrawableRes start: Int? = null,
    @DrawableRes top: Int? = null,
    @DrawableRes end: Int? = null,
    @DrawableRes bottom: Int? = null,
) = setCompoundDrawablesWithIds(start, top, end, bottom)

/** Views of `monitoring_history_filter_quick_date_filter_view_holder.xml`. */
class QuickDateFilterViewHolderBinding private constructor(private val rootView: View) : ViewBinding {
    val todayTag: Tag = rootView.findViewById<Tag>(R.id.todayTag)!!
    val yesterdayTag: Tag = rootView.findViewById<Tag>(R.id.yesterdayTag)!!
    val thisWeekTag: Tag = rootView.findViewById<Tag>(R.id.thisWeekTag)!!
    val thisMonthTag: Tag = rootView.findViewById<Tag>(R.id.thisMonthTag)!!

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = QuickDateFilterViewHolderBinding(view)
    }
}

/** Views of `monitoring_history_filter_payment_method_view_holder.xml`. */
class MonitoringHistoryFilterPaymentMethodViewHolderBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById<TextView>(R.id.tvTitle)!!
    val tvSubtitle: TextView = rootView.findViewById<TextView>(R.id.tvSubtitle)!!
    val ivBankIcon: ImageView = rootView.findViewById<ImageView>(R.id.ivBankIcon)!!
    val checkbox: CheckBox = rootView.findViewById<CheckBox>(R.id.checkbox)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MonitoringHistoryFilterPaymentMethodViewHolderBinding(
                inflater.inflate(R.layout.monitoring_history_filter_payment_method_view_holder, parent, attachToParent),
            )
    }
}

/** The range row: its start and end date fields, each opening its date picker. */
class DateRangeDelegate(
    private val onClickEndDate: MerchantClickListener,
    private val onClickStartDate: RangeStartDateClickListener,
) : AdapterDelegate<DateRangeListItem, DateRangeDelegate.DateRangeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = DateRangeViewHolder(
        ViewGroupInflater.inflate(parent, "parent", R.layout.monitoring_history_filter_date_range_view_holder, parent, false),
    )

    override fun isForViewType(item: ListItemPayload): Boolean = item is DateRangeListItem

    inner class DateRangeViewHolder(view: View) : AdapterDelegate.ItemViewHolder(view) {
        private val startDate: TextView = view.findViewById<TextView>(R.id.startDate)!!
        private val endDate: TextView = view.findViewById<TextView>(R.id.endDate)!!

        override fun bind(item: ListItemPayload) {
            item as DateRangeListItem
            startDate.text = item.startDate.orEmpty()
            endDate.text = item.endDate.orEmpty()
            startDate.setOnClickListener { onClickStartDate() }
            endDate.setOnClickListener { onClickEndDate(item) }
        }
    }
}

/** The text rows of the filter (its headings, [TextListItem]). */
class StaticItemDelegate : AdapterDelegate<TextListItem, StaticItemDelegate.TextViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TextViewHolder(AnorTextView(parent.context))

    override fun isForViewType(item: ListItemPayload): Boolean = item is TextListItem

    inner class TextViewHolder(private val textView: AnorTextView) : AdapterDelegate.ItemViewHolder(textView) {
        override fun bind(item: ListItemPayload) {
            item as TextListItem
            textView.setTextAppearance(item.textStyle)
            textView.text = item.text.resolve(textView.context)
        }
    }
}

/** The filter sheet under the name that another version's files give it. */
typealias MonitoringHistoryFilterFragment = TransactionsFragment

/** What the user does on the filter sheet (the screen reaches it as `UiAction`). */
sealed interface TransactionsFilterAction {
    object ScreenPaused : TransactionsFilterAction
    object OutsideClicked : TransactionsFilterAction
    /** A card or wallet row tapped: its selection flips. */
    class FilterTypeClicked(val item: PaymentMethodListItem) : TransactionsFilterAction
    /** A quick date tag (today, yesterday, this week, this month) tapped. */
    class FilterDateClicked(val filter: QuickDateFilter) : TransactionsFilterAction
    /** The range's end date field tapped. */
    object TransactionsClicked : TransactionsFilterAction
    /** The range's start date field tapped. */
    object RefundsClicked : TransactionsFilterAction
    /** The list scrolled: the last visible row. */
    class CardClicked(val level: Int) : TransactionsFilterAction
    object AcceptClicked : TransactionsFilterAction
    object AddCardClicked : TransactionsFilterAction
    object OrderCardClicked : TransactionsFilterAction
    object AllTagClicked : TransactionsFilterAction
    object IncomeTagClicked : TransactionsFilterAction
    object ExpensesTagClicked : TransactionsFilterAction
    object RetryClicked : TransactionsFilterAction
    /** The end date picked. */
    class DateChanged(val date: LocalDate) : TransactionsFilterAction
    /** The start date picked. */
    class StartDateChanged(val date: LocalDate) : TransactionsFilterAction
}

/** The filter sheet's store ([ScreenStore7]). */
typealias FilterStore = ScreenStore7

fun ScreenStore7.screenStates(): Flow<MonitoringHistoryFilterState> = states

fun ScreenStore7.screenEffects(): Flow<FilterState> = labels

/** The sheet's one-shot effects ([Marker23]): close, the two date pickers, the chosen filter. */
object CloseMarker : Marker23

class DatePickerToParams(val args: DatePickerArgs) : Marker23

class TransactionsFilterResult(val result: MonitoringFilterOptions) : Marker23

/** What the sheet asks of the screen that opened it. */
interface TransactionsFilterActions {
    /** The sheet closed without a choice. */
    fun onDismiss()
    fun openEndDatePicker(args: DatePickerArgs): NavResultFlow<DateValue>
    fun openStartDatePicker(args: DatePickerArgs): NavResultFlow<DateValue>
    /** The chosen filter. */
    fun onFinished(result: MonitoringFilterOptions)
    /** The sheet left for the card screens (add or order a card). */
    fun dismiss()
}

/** What the opening screen gives the sheet: its actions and the cards and wallets to filter by. */
interface FilterParentDependencies : Deps {
    val actions: TransactionsFilterActions
    suspend fun loadPaymentMethods(): List<PaymentMethod>
}

interface FilterDependencies {
    val actions: TransactionsFilterActions
    fun createStore(): FilterStore
}

class FilterDependenciesImpl(
    private val parent: FilterParentDependencies,
    private val args: MonitoringHistoryFilterArgs?,
) : FilterDependencies {
    override val actions: TransactionsFilterActions get() = parent.actions

    override fun createStore(): FilterStore {
        val options = args?.filterOptionList ?: FilterOptionList()
        val range = options.find { it is DateRangeOption } as? DateRangeOption
        val initialState = MonitoringHistoryFilterState(
            DateRangeListItem(range?.endDate?.let(::filterDate), range?.startDate?.let(::filterDate), "DateRangeListItem"),
            dateRangeTitleTextListItem(),
            options,
            args?.selectedIds,
            emptyList(),
            QuickDateFilterListItem(options.find { it is QuickDateIdOption } as? QuickDateIdOption, "QuickDateFilterListItem"),
            options.find { it is TransactionTypeOption } as? TransactionTypeOption ?: TransactionTypeOption.All,
            null,
            0,
            System.currentTimeMillis(),
        )
        val store = StoreFactory.createStore(
            initialState = initialState,
            bootstrapper = ActionBootstrapper(Unit),
            executorFactory = { TransactionsFilterExecutor(parent) },
            reducer = FilterReducer(),
        )
        return object : FilterStore, ActionRelay<TransactionsFilterAction, MonitoringHistoryFilterState, FilterState> by store {}
    }
}

/** Dates are shown as "dd.MM.yy", e.g. 05.03.24. */
private fun filterDate(date: LocalDateTime): String = date.format(DateTimeFormatter.ofPattern("dd.MM.yy"))

/** An option's kind: a list holds one option of each kind. */
private fun FilterOption.kind(): Class<*> = when (this) {
    is DateRangeOption -> DateRangeOption::class.java
    is QuickDateIdOption -> QuickDateIdOption::class.java
    is TransactionTypeOption -> TransactionTypeOption::class.java
    else -> javaClass
}

/** The options with each of [options] in place of the option of its kind. */
private fun FilterOptionList.replacing(vararg options: FilterOption): FilterOptionList =
    FilterOptionList(filterNot { old -> options.any { it.kind() == old.kind() } } + options)

/**
 * The filter sheet's executor: the cards and wallets are loaded on start (and on retry), taps
 * change the options, the date fields open the pickers and accept hands the chosen filter back.
 */
internal class TransactionsFilterExecutor(
    private val parent: FilterParentDependencies,
) : BaseViewModel<TransactionsFilterAction, Unit, MonitoringHistoryFilterState, FilterLabel, FilterState>() {

    override fun onAction(action: Unit) = loadPaymentMethods()

    override fun onIntent(intent: TransactionsFilterAction) {
        when (intent) {
            TransactionsFilterAction.ScreenPaused -> Unit
            TransactionsFilterAction.OutsideClicked -> publish(FilterState.Idle)
            is TransactionsFilterAction.FilterTypeClicked -> {
                val items = state.paymentMethodListItems.map {
                    if (it is PaymentMethodListItem && it.paymentMethod.id == intent.item.paymentMethod.id) it.copy(isSelected = !it.isSelected) else it
                }
                sendAction(FilterLabel.PaymentMethodItems(items, items.getPaymentMethodIds()))
            }
            is TransactionsFilterAction.FilterDateClicked -> {
                val range = intent.filter.dateRangeOption
                sendAction(
                    FilterLabel.QuickDateChanged(
                        range.startDate?.let(::filterDate),
                        range.endDate?.let(::filterDate),
                        intent.filter.quickDateIdOption,
                        state.filterOptionList.replacing(range, intent.filter.quickDateIdOption),
                    ),
                )
            }
            TransactionsFilterAction.TransactionsClicked -> publish(FilterState.DateFrom(currentRange()?.endDate?.toLocalDate()))
            TransactionsFilterAction.RefundsClicked -> publish(FilterState.DateTo(currentRange()?.startDate?.toLocalDate()))
            is TransactionsFilterAction.CardClicked -> sendAction(FilterLabel.ScrollLevelChange(intent.level))
            TransactionsFilterAction.AcceptClicked -> publish(
                FilterState.PaymentMethodsLoaded(
                    state.paymentMethodListItems,
                    MonitoringFilterOptions(state.filterOptionList, state.paymentMethodListItems.getPaymentMethodIds()),
                    0,
                ),
            )
            TransactionsFilterAction.AddCardClicked, TransactionsFilterAction.OrderCardClicked -> publish(FilterState.Cleared)
            TransactionsFilterAction.AllTagClicked -> changeType(TransactionTypeOption.All)
            TransactionsFilterAction.IncomeTagClicked -> changeType(TransactionTypeOption.Income)
            TransactionsFilterAction.ExpensesTagClicked -> changeType(TransactionTypeOption.Expense)
            TransactionsFilterAction.RetryClicked -> loadPaymentMethods()
            is TransactionsFilterAction.DateChanged -> {
                val end = intent.date.atTime(LocalTime.MAX)
                val start = currentRange()?.startDate?.takeIf { it <= end } ?: intent.date.atStartOfDay()
                changeRange(start, end)
            }
            is TransactionsFilterAction.StartDateChanged -> {
                val start = intent.date.atStartOfDay()
                val end = currentRange()?.endDate?.takeIf { it >= start } ?: intent.date.atTime(LocalTime.MAX)
                changeRange(start, end)
            }
        }
    }

    private fun currentRange() = state.filterOptionList.find { it is DateRangeOption } as? DateRangeOption

    private fun changeRange(start: LocalDateTime, end: LocalDateTime) {
        val options = FilterOptionList(state.filterOptionList.filterNot { it is DateRangeOption || it is QuickDateIdOption })
        sendAction(FilterLabel.DateRangeChanged(filterDate(start), filterDate(end), options.replacing(DateRangeOption(start, end))))
    }

    private fun changeType(type: TransactionTypeOption) =
        sendAction(FilterLabel.TransactionTypeChanged(type, state.filterOptionList.replacing(type)))

    private fun loadPaymentMethods() {
        sendAction(FilterLabel.PaymentMethodsLoading)
        scope.launch {
            val ids = state.paymentMethodIds
            runCatching { parent.loadPaymentMethods() }.fold(
                onSuccess = { methods ->
                    val items = methods.toListItems(ids)
                    if (items.isEmpty()) sendAction(FilterLabel.ResetFilters) else sendAction(FilterLabel.PaymentMethodsLoaded(items))
                },
                onFailure = { sendAction(FilterLabel.PaymentMethodsResult(emptyList(), ids)) },
            )
        }
    }
}

/** The picked start date goes to the sheet's store. */
class DateResultObserver(private val fragment: TransactionsFragment) : (DateValue) -> Unit {
    override fun invoke(value: DateValue) = fragment.store.accept(TransactionsFilterAction.StartDateChanged(value.date))
}

/** The hosts above a fragment that may serve its deps ([parentDeps]). */
fun Fragment.parentDepsProviders(): List<BaseComponent> = parentDeps(this)

/** The status bar's height, 0 before the window has insets. */
val Window.statusBarHeight: Int
    get() = ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

/** The sheet's state renderers ([BindersRegistry]): each state goes to every handler. */
typealias PaymentMethodFormProcessor = BindersRegistry
typealias PaymentMethodChangeProcessor = BindersRegistry

val BindersRegistry.handlers: ArrayList<ValueListener<*>> get() = binders

/** The filter rows ([ItemsListBinder]). */
typealias FilterListRenderer = ItemsListBinder

/** The transaction type tags ([TransactionTypeFilterBinder2]). */
typealias ViewBinderRenderer = TransactionTypeFilterBinder2

/** The transaction type tags of the sheet. */
class TransactionFiltersViewBinder(binding: FilterBinding) {
    val all: Tag = binding.allTag
    val income: Tag = binding.incomeTag
    val expense: Tag = binding.expensesTag
}

/** The screen's name for the first commit's loading-state listener: the cards' loading, error and empty views. */
fun LoadingMethodsHandler(binding: FilterBinding) = ModelStateMapper(ViewStateBinder(binding))

/** The views that [ViewStateBinder] shows by state: the filter sheet's empty, loading and error views. */
typealias StateViewHolder = FilterBinding

/** Hides every state's views before one is shown ([StateChangeListener] under the binder's names). */
interface StateApplier<T : Enum<T>> : StateChangeListener<T> {
    fun applyStates(states: Array<StateEntry<T>>)

    override fun onStatesChanged(states: Array<StateEntry<T>>) = applyStates(states)
}

typealias StateListener<T> = StateVisibility<T>

/** The binder's state machine, as [ModelStateMapper] hands it each state. */
val ViewStateBinder.stateConsumer get() = states

fun <T : Enum<T>> EntryStateMachine<T>.accept(state: T) = setState(state)

/** Views of `monitoring_history_filter_fragment.xml`. */
class FilterBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = rootView.findViewById<RecyclerView>(R.id.monitoring_history_filter_recycler)!!
    val allTag: Tag = rootView.findViewById<Tag>(R.id.monitoring_history_filter_all_tag)!!
    val incomeTag: Tag = rootView.findViewById<Tag>(R.id.monitoring_history_filter_income_tag)!!
    val expensesTag: Tag = rootView.findViewById<Tag>(R.id.monitoring_history_filter_expenses_tag)!!
    val acceptButton: Button = rootView.findViewById<Button>(R.id.monitoring_history_filter_accept)!!
    val loadingView: View = rootView.findViewById<View>(R.id.monitoring_history_filter_loading)!!
    val errorView: View = rootView.findViewById<View>(R.id.monitoring_history_filter_error)!!
    val retryButton: Button = rootView.findViewById<Button>(R.id.monitoring_history_filter_retry)!!
    val emptyView: View = rootView.findViewById<View>(R.id.monitoring_history_filter_empty)!!
    val addCardButton: Button = rootView.findViewById<Button>(R.id.monitoring_history_filter_add_card)!!
    val orderCardButton: Button = rootView.findViewById<Button>(R.id.monitoring_history_filter_order_card)!!

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FilterBinding(view)
    }
}

/** The retained store ([RetainedStore.get]). */
fun <T : Store3<*, *, *>> RetainedStore<T>.provide(): T = get()

/** The cards that finished loading from the bank ([FilteredPaymentCardsFlow2]), for [PaymentMethodRepositoryImpl]. */
fun WalletFlow.filterPaymentCards() = FilteredPaymentCardsFlow2(this)

fun Flow<Result3<List<AbstractWallet>>>.filterWallet() = filter { it !is Result3.Loading && it.origin is FetchState.FetcherState }

/** Each card or wallet as the filter's payment method (PaymentMethodMapper). */
fun Flow<Result3<List<AbstractCard>>>.mapCard() = map { result -> result.map { cards -> cards.map { it.toPaymentMethod().map() } } }

fun Flow<Result3<List<AbstractWallet>>>.mapWallet() = map { result -> result.map { wallets -> wallets.map { it.toPaymentMethod().map() } } }

/**
 * The loaded methods, each once; a failed load throws. [DistinctCardsFlow] does this for cards, but before the mapping and
 * with the repository captured: `PaymentMethodRepositoryImpl`'s line calls this step after `mapCard()`, with no repository.
 */
fun Flow<Result3<List<PaymentMethod>>>.distinctCard() =
    mapNotNull { result -> (if (result is Result3.Error) throw result.error else (result as? Result3.Data)?.value)?.distinctBy { it.id } }

fun Flow<Result3<List<PaymentMethod>>>.distinctWallet() = distinctCard()
