/*
 * Holds the declarations behind the Amirsoy voucher replenishment screen: a component that builds
 * its store, the intents and labels the store trades, the store itself, the layout's view holder
 * and the binders that draw its state. Each intent goes into the store's accept, which either
 * rewrites the shared AmirsoyReplenishVoucherState flow or sends a one-off TariffsState label.
 * Tariffs for the chosen day load at construction and again on retry or a new date. The choices
 * form a chain: a route must be set before a ticket type, and a ticket type before an age.
 * BinderRegistry passes every new state to its binders in the order they were added; each binder
 * casts the state back and sets visibility, text or button state.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffAge
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffData
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffTicketType
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonState as UiButtonState
import uz.gallenex.uikit.view.pageheader.PageHeader
import java.text.SimpleDateFormat
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.resource.text.Text
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

// The Amirsoy voucher's replenishment (AmirsoyReplenishVoucherFragment): the names that its files
// use and no file holds.

/** How a voucher's replenishment is paid (its args carry it; no file names a value). */
enum class PaymentMethod

/** The replenishment's deps: the flow's navigator, the bank's services and the user's settings. */
interface AmirsoyParentDeps : AmirsoyMainDeps

/** The deps of this fragment: see [findDeps]. */
inline fun <reified T : BaseComponent> Fragment.provideDeps(): T = findDeps(this, T::class.java)

/** A store of this fragment, made once the fragment reaches [state]: see [StoreLazyDelegate]. */
inline fun <reified S : Any> Fragment.viewModelProvider(state: Lifecycle.State, noinline factory: () -> S): StoreLazyDelegate<S> =
    storeLazy(state, factory)

/** The results of the screens that this fragment opens. */
val Fragment.dismissListener: ResultLoader<NavResult> get() = ScreenDismissLoader(this)

/**
 * Passes straight through to the loader's load, so the listener only receives results while
 * owner's lifecycle allows it.
 */
fun <T : NavResult> ResultLoader<T>.listen(owner: LifecycleOwner, listener: (T) -> Unit) = load(owner, listener)

/** Collects the flow while [owner] is started. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, consumer: suspend (T) -> Unit) = observeFlow(this, owner, consumer)

// The replenishment's state under its binders' names.
typealias SkiPassVoucherState = AmirsoyReplenishVoucherState
typealias SkiPassVoucherState2 = AmirsoyReplenishVoucherState

/**
 * Each provideViewModel call builds a new store with its own SkiPassTariffApi, created from the
 * deps' Retrofit instance, and the deps' preferences.
 */
class ReplenishVoucherComponent(private val args: AmirsoyReplenishVoucherArgs, private val deps: AmirsoyParentDeps) {
    fun provideViewModel() = AmirsoyReplenishVoucherViewModel(
        args, deps.retrofit().create(SkiPassTariffApi::class.java), deps.getPreferences(),
    )

    /**
     * A getter, so deps.screens() is asked anew on every access rather than cached.
     */
    val navigator: AmirsoyMainRouter get() = deps.screens()

    companion object {
        fun create(args: AmirsoyReplenishVoucherArgs, deps: AmirsoyParentDeps) = ReplenishVoucherComponent(args, deps)
    }
}

sealed interface ReplenishVoucherIntent

sealed interface ReplenishNavigationEvent : ReplenishVoucherIntent {
    data object ExitScreenEvent : ReplenishNavigationEvent
    data object GoToRouteSelector : ReplenishNavigationEvent
    data object GoToTicketType : ReplenishNavigationEvent
}

/**
 * The data-object events carry no value; accept reads what it needs from the current state.
 */
sealed interface TariffsEvent : ReplenishVoucherIntent {
    data object Retry : TariffsEvent
    data object SelectDate : TariffsEvent
    data object SelectAge : TariffsEvent
    data object Submit : TariffsEvent
    /** The selectors' choices. */
    class RouteSelected(val routeId: Long) : TariffsEvent
    class TicketTypeSelected(val ticketTypeId: Long) : TariffsEvent
    class AgeSelected(val ageId: Long) : TariffsEvent
    class DateSelected(val date: LocalDate) : TariffsEvent
}

/** The one-off events of the replenishment's store. */
sealed interface TariffsState {
    /**
     * Selector labels carry the list as it stood when accept sent them, not a live view of the
     * state.
     */
    data object Close : TariffsState
    class AgeSelector(val items: List<SkiPassTariffAge>) : TariffsState
    class RouteSelector(val items: List<SkiPassTariffRoute>) : TariffsState
    class TicketTypeSelector(val items: List<SkiPassTariffTicketType>) : TariffsState
    /**
     * Sent only when all three choices are set; see Submit in accept.
     */
    class Proceed(val age: SkiPassTariffAge, val ticketType: SkiPassTariffTicketType, val route: SkiPassTariffRoute) : TariffsState
    class ShowError(val message: String?) : TariffsState
    class DatePicker(val args: DatePickerArgs) : TariffsState
}

/** What the replenishment's screen does for them. */
sealed interface ReplenishVoucherEffect {
    /**
     * These mirror TariffsState case by case, but the selectors get their screens' args instead of
     * raw lists.
     */
    data object Close : ReplenishVoucherEffect
    class AgeSelector(val args: AmirsoyAgeSelectorArgs) : ReplenishVoucherEffect
    class RouteSelector(val args: AmirsoyRouteSelectorArgs) : ReplenishVoucherEffect
    class TicketTypeSelector(val args: AmirsoyTicketTypeSelectorArgs) : ReplenishVoucherEffect
    class Proceed(val age: SkiPassTariffAge, val ticketType: SkiPassTariffTicketType, val route: SkiPassTariffRoute) : ReplenishVoucherEffect
    class ShowError(val message: String?) : ReplenishVoucherEffect
    class DatePicker(val args: DatePickerArgs) : ReplenishVoucherEffect
}

/**
 * The replenishment's store: loads the day's ski-pass tariffs; route, then ticket type (of that
 * route), then age (of both) are chosen, each choice clearing the ones after it; submit goes on to
 * the payment with the chosen age's price.
 */
class AmirsoyReplenishVoucherViewModel(
    val args: AmirsoyReplenishVoucherArgs,
    private val api: SkiPassTariffApi,
    private val preferences: SharedPreferences,
) {
    /**
     * SupervisorJob keeps a failed load from cancelling the scope, so Retry can still launch.
     * Main.immediate means a launch from the main thread starts at once, and every state write
     * happens on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds only the newest load; it is cancelled before each new one, so a slow reply for an
     * earlier day cannot overwrite the later one.
     */
    private var loadJob: Job? = null
    /**
     * BUFFERED lets trySend return without suspending and keeps labels sent before the screen
     * starts collecting. trySend's result is never checked.
     */
    private val labels = Channel<TariffsState>(Channel.BUFFERED)
    /**
     * Starts at Idle with continue disabled and today's date in the DAY format, so the load in
     * init asks for today's tariffs.
     */
    private val state = MutableStateFlow(
        AmirsoyReplenishVoucherState(
            ageList = emptyList(), continueButtonState = UiButtonState.Disabled(false), filteredAgeList = emptyList(),
            filteredTicketTypeList = emptyList(), cardPrice = null, tariffPrice = null, recipientId = 0L, routeList = emptyList(),
            ticketTypeList = emptyList(), screenState = AmirsoyReplenishVoucherState.ScreenState.Idle, selectedAge = null,
            selectedDate = DAY.format(Date()), selectedDateInMills = System.currentTimeMillis(), selectedRoute = null,
            selectedTicketType = null, ageInputHint = R.string.amirsoy_replenish_voucher_age_hint,
            routeInputHint = R.string.amirsoy_replenish_voucher_route_hint,
            ticketTypeInputHint = R.string.amirsoy_replenish_voucher_ticket_type_hint, containerPriceVisible = false,
            firstName = args.firstName, lastName = args.lastName, birthday = args.birthday,
        ),
    )

    /**
     * Loading begins as soon as the store exists, before any screen observes it.
     */
    init {
        load()
    }

    /**
     * receiveAsFlow hands each label to exactly one collector; two collectors would split the
     * labels between them.
     */
    fun toFlow(): Flow<TariffsState> = labels.receiveAsFlow()

    fun toTickerFlow(): StateFlow<AmirsoyReplenishVoucherState> = state

    /**
     * Gives an empty string when the key is absent.
     */
    val phone: String get() = preferences.getString("AUTH_PHONE_NUMBER", null).orEmpty()

    private fun load() {
        // Set synchronously, before the request, so the binders hide the form and error block at
        // once.
        state.value = state.value.copy(screenState = AmirsoyReplenishVoucherState.ScreenState.Loading)
        loadJob?.cancel()
        loadJob = scope.launch {
            // Reads selectedDate when the coroutine runs. DateSelected writes the new date before
            // calling load, so the request uses it.
            val answer = api.getSkiPassTariff(state.value.selectedDate.orEmpty(), "voucher").getOrNull()
            // A null from getOrNull, an answer with success false, and a missing data all count as
            // no data.
            val data = answer?.takeIf { it.success }?.data
            state.value = if (data == null) {
                // Copies state.value as it is now, after the await, not the snapshot from before
                // the request, so changes made during the request survive. On error the previous
                // lists are kept.
                state.value.copy(screenState = AmirsoyReplenishVoucherState.ScreenState.Error)
            } else {
                // Only the three lists and screenState are replaced; selections are not cleared
                // here, which is why a Retry keeps them.
                state.value.copy(
                    screenState = AmirsoyReplenishVoucherState.ScreenState.Succeeded, routeList = data.routes,
                    ticketTypeList = data.ticketTypes, ageList = data.ages,
                )
            }
        }
    }

    /**
     * s is a snapshot taken once, and every branch copies from it. Two quick intents each see the
     * state their own call started with.
     */
    fun accept(intent: ReplenishVoucherIntent) {
        val s = state.value
        when (intent) {
            ReplenishNavigationEvent.ExitScreenEvent -> labels.trySend(TariffsState.Close)
            ReplenishNavigationEvent.GoToRouteSelector -> labels.trySend(TariffsState.RouteSelector(s.routeList))
            // With no route chosen, the intent is ignored and no label is sent; the ticket-type
            // list is the one already filtered to that route.
            ReplenishNavigationEvent.GoToTicketType -> if (s.selectedRoute != null) {
                labels.trySend(TariffsState.TicketTypeSelector(s.filteredTicketTypeList))
            }
            // The same gate one step later: ages only open once a ticket type is set, and only the
            // ages filtered to it are offered.
            TariffsEvent.SelectAge -> if (s.selectedTicketType != null) labels.trySend(TariffsState.AgeSelector(s.filteredAgeList))
            // Reloads the current date and keeps the current selections.
            TariffsEvent.Retry -> load()
            // The day of the tickets: from today up to 31 days ahead.
            TariffsEvent.SelectDate -> labels.trySend(
                TariffsState.DatePicker(
                    DatePickerArgs(
                        LocalDate.parse(s.selectedDate), LocalDate.now().plusDays(31), LocalDate.now(),
                        Text.Res(R.string.amirsoy_walking_ticket_date),
                    ),
                ),
            )
            is TariffsEvent.DateSelected -> if (intent.date.toString() != s.selectedDate) {
                // LocalDate.toString is ISO yyyy-MM-dd, the same shape as DAY, so picking the same
                // day again does nothing. A new day clears every choice, the tariff price and both
                // filtered lists. selectedDateInMills is that day's midnight in the device's zone,
                // as epoch milliseconds.
                state.value = s.copy(
                    selectedDate = intent.date.toString(),
                    selectedDateInMills = intent.date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    selectedRoute = null, selectedTicketType = null, selectedAge = null, tariffPrice = null,
                    filteredTicketTypeList = emptyList(), filteredAgeList = emptyList(), containerPriceVisible = false,
                    continueButtonState = UiButtonState.Disabled(false),
                )
                // Must come after the write above so the request reads the new date.
                load()
            }
            // Returns without a label if any of age, ticket type or route is null. An age can only
            // be set after the other two, so normally all three are present.
            TariffsEvent.Submit -> {
                val age = s.selectedAge ?: return
                labels.trySend(TariffsState.Proceed(age, s.selectedTicketType ?: return, s.selectedRoute ?: return))
            }
            is TariffsEvent.RouteSelected -> {
                // Looks up the id in the full route list; an id not in it leaves selectedRoute
                // null.
                val route = s.routeList.firstOrNull { it.routeId == intent.routeId }
                // Choosing a route clears everything after it. Only ticket types whose routeId
                // equals the route's survive: with routes 1 and 2, picking 2 keeps only ticket
                // types of route 2.
                state.value = s.copy(
                    selectedRoute = route, selectedTicketType = null, selectedAge = null, tariffPrice = null,
                    filteredTicketTypeList = s.ticketTypeList.filter { it.routeId == route?.routeId },
                    filteredAgeList = emptyList(), containerPriceVisible = false, continueButtonState = UiButtonState.Disabled(false),
                )
            }
            is TariffsEvent.TicketTypeSelected -> {
                // Searches the filtered list, so a ticket type belonging to another route resolves
                // to null.
                val type = s.filteredTicketTypeList.firstOrNull { it.ticketTypeId == intent.ticketTypeId }
                // Ages must match both the ticket type's routeId and its ticketTypeId.
                state.value = s.copy(
                    selectedTicketType = type, selectedAge = null, tariffPrice = null, containerPriceVisible = false,
                    filteredAgeList = s.ageList.filter { it.routeId == type?.routeId && it.ticketTypeId == type.ticketTypeId },
                    continueButtonState = UiButtonState.Disabled(false),
                )
            }
            is TariffsEvent.AgeSelected -> {
                val age = s.filteredAgeList.firstOrNull { it.ageId == intent.ageId }
                // The price block and continue button follow whether the id matched an age in the
                // filtered list; a miss disables continue and hides the price.
                state.value = s.copy(
                    selectedAge = age, tariffPrice = age?.price?.toDouble(), cardPrice = age?.cardPrice?.toDouble(),
                    containerPriceVisible = age != null, continueButtonState = if (age != null) UiButtonState.Enabled else UiButtonState.Disabled(false),
                )
            }
        }
    }

    private companion object {
        /**
         * A getter, so each access builds a new SimpleDateFormat and no instance, which is not
         * thread-safe, is shared. Locale.US keeps the digits ASCII for the query.
         */
        val DAY get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}

/** The replenishment layout's views. */
class TicketTypeViewHolder(
    val root: View,
    val pageHeader: PageHeader,
    val contentContainer: LinearLayout,
    val loadingContainer: View,
    val errorContainer: LinearLayout,
    val tvError: TextView,
    val btnRetry: Button,
    val inputDate: AppCompatEditText,
    val inputRoute: AppCompatEditText,
    val inputTicketType: AppCompatEditText,
    val inputAge: AppCompatEditText,
    val containerRoute: LinearLayout,
    val routeView: TextView,
    val containerTicketType: LinearLayout,
    val ticketTypeView: TextView,
    val tvTariffAge: TextView,
    val containerPrice: LinearLayout,
    val balance: BalanceTextView,
    val btnSubmit: Button,
) {
    /** The continue button, under the name the tariffs' binder uses. */
    val continueButton: Button get() = btnSubmit

    /** The route field, under the name the routes' binder uses. */
    val routesView: AppCompatEditText get() = inputRoute

    companion object {
        /**
         * Arguments follow the constructor's order, so for example R.id.tv_price becomes balance
         * and R.id.btn_submit becomes btnSubmit. requireViewById throws if an id is missing from
         * the layout.
         */
        fun bind(view: View) = TicketTypeViewHolder(
            view, view.requireViewById(R.id.page_header), view.requireViewById(R.id.content_container),
            view.requireViewById(R.id.loading_container), view.requireViewById(R.id.error_container), view.requireViewById(R.id.tv_error),
            view.requireViewById(R.id.btn_retry), view.requireViewById(R.id.input_date), view.requireViewById(R.id.input_route),
            view.requireViewById(R.id.input_ticket_type), view.requireViewById(R.id.input_age), view.requireViewById(R.id.container_route),
            view.requireViewById(R.id.tv_route), view.requireViewById(R.id.container_ticket_type), view.requireViewById(R.id.tv_ticket_type),
            view.requireViewById(R.id.tv_tariff_age), view.requireViewById(R.id.container_price), view.requireViewById(R.id.tv_price),
            view.requireViewById(R.id.btn_submit),
        )
    }
}

/** Shows the loading block, the error block or the form. */
class LoadingViewHolder(private val views: TicketTypeViewHolder) {
    /**
     * Toggles only the loading and error blocks; Idle and Succeeded hide both. The form's own
     * visibility is ContentStateBinder's job.
     */
    fun show(screenState: AmirsoyReplenishVoucherState.ScreenState) {
        views.loadingContainer.visibility = if (screenState == AmirsoyReplenishVoucherState.ScreenState.Loading) View.VISIBLE else View.GONE
        views.errorContainer.visibility = if (screenState == AmirsoyReplenishVoucherState.ScreenState.Error) View.VISIBLE else View.GONE
    }
}

/** Hands each state to the binders added with `+`. */
class BinderRegistry {
    /**
     * Kept in the order of +, which is the order render calls them.
     */
    private val binders = mutableListOf<ValueListener<Any>>()

    /**
     * Only usable inside the registry's scope, for example with(registry) { +binder }. The
     * unchecked cast relies on each binder accepting the AmirsoyReplenishVoucherState that render
     * passes.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun ValueListener<out Any>.unaryPlus() {
        binders += this as ValueListener<Any>
    }

    fun render(state: AmirsoyReplenishVoucherState) = binders.forEach { it.accept(state) }
}

class ReplenishLoadingBinder(private val holder: LoadingViewHolder) : ValueListener<Any> {
    /**
     * The cast throws ClassCastException if anything other than the replenishment state arrives.
     */
    override fun accept(state: Any) = holder.show((state as AmirsoyReplenishVoucherState).screenState)
}

/** The chosen day. */
class DateBinder(private val views: TicketTypeViewHolder) : ValueListener<Any> {
    /**
     * Rewrites the field on every state, even when the date has not changed.
     */
    override fun accept(state: Any) = views.inputDate.setText((state as AmirsoyReplenishVoucherState).selectedDate)
}

/** The form shows once the tariffs have loaded. */
class ContentStateBinder(private val views: TicketTypeViewHolder) : ValueListener<Any> {
    override fun accept(state: Any) {
        // Idle, Loading and Error all hide the form.
        val loaded = (state as AmirsoyReplenishVoucherState).screenState == AmirsoyReplenishVoucherState.ScreenState.Succeeded
        views.contentContainer.visibility = if (loaded) View.VISIBLE else View.GONE
    }
}

/** The chosen age in its field, or the field's hint. */
class AgeInputBinder(private val input: AppCompatEditText) : ValueListener<Any> {
    override fun accept(state: Any) {
        val s = state as AmirsoyReplenishVoucherState
        // A null age name clears the text, so the hint shows again after a route, ticket type or
        // date change resets the age.
        input.setHint(s.ageInputHint)
        input.setText(s.selectedAge?.name)
    }
}

/** Continue is on once an age is chosen. */
class ReplenishSubmitBinder(private val button: Button) : ValueListener<Any> {
    /**
     * Maps the store's button state to the view's: Enabled becomes Idle.Default, and every other
     * value becomes Loading(false).
     */
    override fun accept(state: Any) = button.setState(
        if ((state as AmirsoyReplenishVoucherState).continueButtonState == UiButtonState.Enabled) UiButtonState.Idle.Default
        else UiButtonState.Loading(false),
    )
}

/** The error block's text when the tariffs did not load. */
class ErrorStateBinder(private val views: TicketTypeViewHolder, private val fragment: AmirsoyReplenishVoucherFragment) : ValueListener<Any> {
    override fun accept(state: Any) {
        // Only Error writes the text; other states leave the last message in place, hidden along
        // with its block.
        if ((state as AmirsoyReplenishVoucherState).screenState == AmirsoyReplenishVoucherState.ScreenState.Error) {
            views.tvError.text = fragment.getString(R.string.common_error)
        }
    }
}
