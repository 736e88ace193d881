/*
 * Runs the walking-ticket checkout: the store loads the tariffs for the chosen day, keeps the
 * route, ticket type and age picked in that order, and sends labels that the fragment's handler
 * turns into navigation commands. Each selector's answer comes back as a NavResult, which an
 * observer turns into an action on the store. Every new state goes to the renderer, and the
 * renderer hands it to each target, which sets one part of the layout. A route must be chosen
 * before a ticket type, and both before an age. Submitting needs the age.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataAge
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataRoute
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataTicketType
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.pageheader.PageHeader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The walking-ticket checkout's parts that no file holds, written from the calls of
// AmirsoyCheckoutWalkingTicketFragment, CardEventHandler, FlowDelegate and StateMappingCollector.

/** The checkout is a plain screen of the flow (its close result is the base's). */
typealias FragmentTarget = BaseFragment

/** The fragment's checkout under the name the effect handler casts its receiver to. */
typealias CheckoutWalkingTicketFragment = AmirsoyCheckoutWalkingTicketFragment


/** The arguments under their class name, read the API 33 way. */
object ParcelableCompat {
    /**
     * Returns null when nothing is stored under key.
     */
    fun getParcelable(bundle: Bundle, key: String): Parcelable? =
        androidx.core.os.BundleCompat.getParcelable(bundle, key, Parcelable::class.java)
}

/** Reads the fragment's component the way the effect handler names it. */
val AmirsoyCheckoutWalkingTicketFragment.presenterLazy: Lazy<AmirsoyCheckoutWalkingTicketComponent>
    get() = component

/** The results that come back to a screen of the flow (a closed child). */
fun BaseFragment4.navResultListener(): ResultLoader<NavResult> = createDismissListener()

/**
 * Hands the listener to load, so results arrive only while owner's lifecycle allows.
 */
fun <T : NavResult> ResultLoader<T>.register(owner: LifecycleOwner, listener: (T) -> Unit) = load(owner, listener)

/** Collects [flow] while [owner] is started. */
fun <T> collectOnLifecycle(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Any?) = observeFlow(flow, owner) { consumer(it) }

/** The date picker's tag for the fragment manager. */
object ClassReflection {
    /**
     * Turns the Java class into its KClass so that tagName can read its qualified name.
     */
    fun kotlinClassOf(type: Class<*>): kotlin.reflect.KClass<*> = type.kotlin
}

/**
 * Null for local or anonymous classes, because they have no qualified name.
 */
fun kotlin.reflect.KClass<*>.tagName(): String? = qualifiedName

/** The checkout's deps, the flow's checkout deps: its bank services, the user's settings and the checkout's navigator. */
typealias AmirsoyCheckoutWalkingTicketDeps = AmirsoyCheckoutDeps

/** The checkout's navigator is the first commit's flow router; its default command leaves the checkout. */
typealias WalkingTicketNavigator = AmirsoyFlowRouter
/**
 * The default command closes the checkout.
 */
fun AmirsoyFlowRouter.openDefault() = dismiss()

/** The chosen age, route or ticket type, by id. */
class AgeSelectorNavResult(val ageId: Long) : NavResult
class RouteResult(val routeId: Long) : NavResult
class TicketTypeSelectorResult(val ticketTypeId: Long) : NavResult

/**
 * Passes the chosen age to the store, which keeps it only if it matches the chosen route and
 * ticket type.
 */
class AgeSelectorResultObserver(private val fragment: AmirsoyCheckoutWalkingTicketFragment) : (AgeSelectorNavResult) -> Unit {
    override fun invoke(result: AgeSelectorNavResult) =
        fragment.viewModel.accept(AmirsoyCheckoutWalkingTicketAction.AgeSelected(result.ageId))
}

/**
 * Passes the chosen route to the store, which then clears the ticket type and the age.
 */
class RouteResultObserver(private val fragment: AmirsoyCheckoutWalkingTicketFragment) : (RouteResult) -> Unit {
    override fun invoke(result: RouteResult) =
        fragment.viewModel.accept(AmirsoyCheckoutWalkingTicketAction.RouteSelected(result.routeId))
}

/**
 * Passes the chosen ticket type to the store, which then clears the age.
 */
class TicketTypeResultObserver(private val fragment: AmirsoyCheckoutWalkingTicketFragment) : (TicketTypeSelectorResult) -> Unit {
    override fun invoke(result: TicketTypeSelectorResult) =
        fragment.viewModel.accept(AmirsoyCheckoutWalkingTicketAction.TicketTypeSelected(result.ticketTypeId))
}

/** The date picker's choice (UTC milliseconds). */
class DateSelectedCallback(private val fragment: AmirsoyCheckoutWalkingTicketFragment) : (Any?) -> Unit {
    /**
     * Any selection that is not a Long is ignored, so the store sees only millisecond values.
     */
    override fun invoke(selection: Any?) {
        (selection as? Long)?.let { fragment.viewModel.accept(AmirsoyCheckoutWalkingTicketAction.DateSelected(it)) }
    }
}

interface AmirsoyCheckoutWalkingTicketComponent {
    fun store(): AmirsoyCheckoutWalkingTicketViewModel
    fun navigator(): WalkingTicketNavigator
}

class AmirsoyCheckoutWalkingTicketComponentImpl(
    private val deps: AmirsoyCheckoutWalkingTicketDeps,
    private val args: AmirsoyCheckoutWalkingTicketArgs,
) : AmirsoyCheckoutWalkingTicketComponent {
    /**
     * Each call builds a new store with its own API instance, and that store starts loading as
     * soon as it is built.
     */
    override fun store() = AmirsoyCheckoutWalkingTicketViewModel(
        args, deps.retrofit().create(WalkingTicketApi::class.java), deps.getPreferences(),
    )
    /**
     * The flow's shared screens router serves as this checkout's navigator.
     */
    override fun navigator(): WalkingTicketNavigator = deps.screens()
}

/** The checkout's user actions and the selectors' results. */
sealed interface AmirsoyCheckoutWalkingTicketAction {
    data object BackClick : AmirsoyCheckoutWalkingTicketAction
    data object RetryClick : AmirsoyCheckoutWalkingTicketAction
    data object DateClick : AmirsoyCheckoutWalkingTicketAction
    data object AgeClick : AmirsoyCheckoutWalkingTicketAction
    data object RouteClick : AmirsoyCheckoutWalkingTicketAction
    data object TicketTypeClick : AmirsoyCheckoutWalkingTicketAction
    data object SubmitClick : AmirsoyCheckoutWalkingTicketAction
    class AgeSelected(val ageId: Long) : AmirsoyCheckoutWalkingTicketAction
    class RouteSelected(val routeId: Long) : AmirsoyCheckoutWalkingTicketAction
    class TicketTypeSelected(val ticketTypeId: Long) : AmirsoyCheckoutWalkingTicketAction
    class DateSelected(val millis: Long) : AmirsoyCheckoutWalkingTicketAction
}

/** The checkout's labels: where it goes next (StateMappingCollector turns each into its command). */
sealed interface AmirsoyCheckoutWalkingTicketState {
    /**
     * Sent on BackClick, and leads to the default command, which leaves the checkout.
     */
    data object Default : AmirsoyCheckoutWalkingTicketState
    /**
     * Holds only the ages that match both the chosen route and the chosen ticket type.
     */
    class AgeSelection(val ages: List<WalkingTicketDataAge>) : AmirsoyCheckoutWalkingTicketState
    class RouteSelection(val routes: List<WalkingTicketDataRoute>) : AmirsoyCheckoutWalkingTicketState
    /**
     * Holds only the ticket types of the chosen route.
     */
    class TicketTypeSelection(val ticketTypes: List<WalkingTicketDataTicketType>) : AmirsoyCheckoutWalkingTicketState
    /**
     * Sent on DateClick: the chosen day, the chosen day plus one week, and the current time.
     */
    class ProductIds(val printText: Long?, val startDate: Long, val endDate: Long) : AmirsoyCheckoutWalkingTicketState
    class Payment(val args: AmirsoyPaymentArgs) : AmirsoyCheckoutWalkingTicketState
}

/** The commands the fragment's effect handler (CardEventHandler) carries out. */
sealed interface TicketNavigationCommand {
    data object DefaultCommand : TicketNavigationCommand
    class AgeSelectorCommand(val args: AmirsoyAgeSelectorArgs) : TicketNavigationCommand
    class RouteSelectorCommand(val args: AmirsoyRouteSelectorArgs) : TicketNavigationCommand
    class TicketTypeSelectorCommand(val args: AmirsoyTicketTypeSelectorArgs) : TicketNavigationCommand
    class ProductIdsCommand(val firstId: Long?, val secondId: Long, val thirdId: Long) : TicketNavigationCommand
    class PaymentCommand(val args: AmirsoyPaymentArgs) : TicketNavigationCommand
}

/** The same commands under the name StateMappingCollector makes them by. */
object AmirsoyCheckoutWalkingTicketEffect {
    /**
     * Functions named like the commands' constructors, so call sites read as if they built them
     * directly.
     */
    val DefaultCommand = TicketNavigationCommand.DefaultCommand
    fun AgeSelectorCommand(args: AmirsoyAgeSelectorArgs) = TicketNavigationCommand.AgeSelectorCommand(args)
    fun RouteSelectorCommand(args: AmirsoyRouteSelectorArgs) = TicketNavigationCommand.RouteSelectorCommand(args)
    fun TicketTypeSelectorCommand(args: AmirsoyTicketTypeSelectorArgs) = TicketNavigationCommand.TicketTypeSelectorCommand(args)
    fun ProductIdsCommand(firstId: Long?, secondId: Long, thirdId: Long) = TicketNavigationCommand.ProductIdsCommand(firstId, secondId, thirdId)
    fun PaymentCommand(args: AmirsoyPaymentArgs) = TicketNavigationCommand.PaymentCommand(args)
}

/** What the checkout shows. */
data class WalkingTicketCheckoutViewState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val routes: List<WalkingTicketDataRoute> = emptyList(),
    val ticketTypes: List<WalkingTicketDataTicketType> = emptyList(),
    val ages: List<WalkingTicketDataAge> = emptyList(),
    val date: Long = System.currentTimeMillis(),
    val route: WalkingTicketDataRoute? = null,
    val ticketType: WalkingTicketDataTicketType? = null,
    val age: WalkingTicketDataAge? = null,
) {
    /**
     * An age only becomes non-null when it matches the current route and ticket type, and choosing
     * either of those clears it. So a non-null age also means the route and the ticket type are
     * set.
     */
    val submitAvailable: Boolean get() = age != null
}

/**
 * The checkout's store: loads the day's tariffs, keeps the chosen route, ticket type and age (each
 * narrowing the next), and opens the payment with the chosen age's price.
 */
class AmirsoyCheckoutWalkingTicketViewModel(
    private val args: AmirsoyCheckoutWalkingTicketArgs,
    private val api: WalkingTicketApi,
    private val preferences: SharedPreferences,
) {
    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so RetryClick can still
     * launch another.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The default state is loading, with the current time as the chosen day.
     */
    private val state = MutableStateFlow(WalkingTicketCheckoutViewState())
    /**
     * Labels sent before the fragment collects wait in the buffer, and each one is delivered to a
     * single collector.
     */
    private val labelChannel = Channel<AmirsoyCheckoutWalkingTicketState>(Channel.BUFFERED)
    /**
     * Kept so that a new load can cancel the one still running.
     */
    private var loadJob: Job? = null

    /**
     * A new collector first receives the current state.
     */
    val states: Flow<WalkingTicketCheckoutViewState> get() = state
    val labels: Flow<AmirsoyCheckoutWalkingTicketState> = labelChannel.receiveAsFlow()

    init {
        // Loads the current day's tariffs as soon as the store is built.
        load()
    }

    private fun load() {
        state.value = state.value.copy(loading = true, error = false)
        // Cancels the previous request, so a response for an earlier day cannot overwrite the
        // newer one.
        loadJob?.cancel()
        loadJob = scope.launch {
            // Any of three outcomes ends in the error state: getOrNull yields null, the response's
            // success is false, or its data is null.
            val data = api.getTariff(DAY.format(Date(state.value.date))).unboxed().getOrNull()?.takeIf { it.success }?.data
            state.value = if (data == null) {
                state.value.copy(loading = false, error = true)
            } else {
                // The new day's lists replace the old ones, so all choices are cleared; a route
                // picked for the earlier day may not exist in the new lists.
                state.value.copy(
                    loading = false, routes = data.routes.orEmpty(), ticketTypes = data.ticketTypes.orEmpty(),
                    ages = data.ages.orEmpty(), route = null, ticketType = null, age = null,
                )
            }
        }
    }

    private fun label(label: AmirsoyCheckoutWalkingTicketState) {
        // The result of trySend is ignored, so a label is dropped if the buffer is full.
        labelChannel.trySend(label)
    }

    fun accept(action: AmirsoyCheckoutWalkingTicketAction) {
        // A snapshot taken once, so every branch works from the same state. It also lets the smart
        // casts on route and ticketType hold.
        val s = state.value
        when (action) {
            AmirsoyCheckoutWalkingTicketAction.BackClick -> label(AmirsoyCheckoutWalkingTicketState.Default)
            AmirsoyCheckoutWalkingTicketAction.RetryClick -> load()
            AmirsoyCheckoutWalkingTicketAction.DateClick ->
                label(AmirsoyCheckoutWalkingTicketState.ProductIds(s.date, s.date + WEEK, System.currentTimeMillis()))
            AmirsoyCheckoutWalkingTicketAction.RouteClick -> label(AmirsoyCheckoutWalkingTicketState.RouteSelection(s.routes))
            // Does nothing until a route is chosen.
            AmirsoyCheckoutWalkingTicketAction.TicketTypeClick -> s.route?.let { route ->
                label(AmirsoyCheckoutWalkingTicketState.TicketTypeSelection(s.ticketTypes.filter { it.routeId == route.routeId }))
            }
            // Does nothing unless both a route and a ticket type are chosen.
            AmirsoyCheckoutWalkingTicketAction.AgeClick -> if (s.route != null && s.ticketType != null) {
                label(AmirsoyCheckoutWalkingTicketState.AgeSelection(
                    s.ages.filter { it.routeId == s.route.routeId && it.ticketTypeId == s.ticketType.ticketTypeId },
                ))
            }
            // Does nothing without an age, which matches the submit button being disabled.
            AmirsoyCheckoutWalkingTicketAction.SubmitClick -> s.age?.let { age -> label(AmirsoyCheckoutWalkingTicketState.Payment(paymentArgs(s, age))) }
            is AmirsoyCheckoutWalkingTicketAction.RouteSelected ->
                state.value = s.copy(route = s.routes.firstOrNull { it.routeId == action.routeId }, ticketType = null, age = null)
            is AmirsoyCheckoutWalkingTicketAction.TicketTypeSelected ->
                state.value = s.copy(ticketType = s.ticketTypes.firstOrNull { it.ticketTypeId == action.ticketTypeId }, age = null)
            is AmirsoyCheckoutWalkingTicketAction.AgeSelected ->
                state.value = s.copy(age = s.ages.firstOrNull {
                    // An age that doesn't match the current route and ticket type leaves the age
                    // null, and submit stays disabled.
                    it.ageId == action.ageId && it.routeId == s.route?.routeId && it.ticketTypeId == s.ticketType?.ticketTypeId
                })
            is AmirsoyCheckoutWalkingTicketAction.DateSelected -> {
                // The day is set before load, because load reads the date from the state.
                state.value = s.copy(date = action.millis)
                // Reloading also clears the route, ticket type and age.
                load()
            }
        }
    }

    /** The sale's fields in the form the payment screen sends them (SkiPassCardViewModel's keys). */
    private fun paymentArgs(s: WalkingTicketCheckoutViewState, age: WalkingTicketDataAge) = AmirsoyPaymentArgs(
        TicketType.WALKING_TICKET,
        args.optionalId,
        0L,
        mapOf(
            "amirsoyMethodType" to "walking",
            "amirsoyPersonType" to age.ageId.toString(),
            "amirsoyPrice" to age.price.toString(),
            "amirsoyPoolNumber" to age.routeId.toString(),
            "amirsoyTicketType" to age.ticketTypeId.toString(),
            "amirsoyValidFrom" to DAY.format(Date(s.date)),
            "amirsoyPhone" to preferences.getString("AUTH_PHONE_NUMBER", null).orEmpty(),
        ),
        args.kind,
        age.price,
        null,
        args.recipientLogo,
    )

    private companion object {
        // A getter, so every call makes a new formatter and no SimpleDateFormat instance is
        // shared. Locale.US keeps the digits ASCII.
        val DAY get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // 7 days × 24 × 60 × 60 × 1000 = 604,800,000 ms.
        const val WEEK = 7 * 24 * 60 * 60 * 1000L
    }
}

/** The checkout layout's views that the screen keeps. */
class RouteItemBinding(
    val rootLayout: ConstraintLayout,
    val btnRetry: Button,
    val btnSubmit: Button,
    val containerAge: LinearLayout,
    val containerRoute: LinearLayout,
    val containerTicketType: LinearLayout,
    val contentContainer: LinearLayout,
    val errorContainer: LinearLayout,
    val inputAge: AppCompatEditText,
    val inputDate: AppCompatEditText,
    val inputRoute: AppCompatEditText,
    val inputTicketType: AppCompatEditText,
    val loadingContainer: LinearLayout,
    val pageHeader: PageHeader,
    val tvTotalPaymentTitle: TextView,
    val tvTotalPaymentValue: BalanceTextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** Renders a state through each of its targets. */
interface ViewRenderer<S> {
    fun render(state: S)
}

/** One part of the checkout's view that follows the state. */
fun interface CheckoutItemTarget {
    fun render(state: WalkingTicketCheckoutViewState)
}

class AmirsoyCheckoutWalkingTicketRenderer : ViewRenderer<WalkingTicketCheckoutViewState> {
    val targets = mutableListOf<CheckoutItemTarget>()
    /**
     * Targets run in the order they were added, and each one reads only the fields it needs.
     */
    override fun render(state: WalkingTicketCheckoutViewState) = targets.forEach { it.render(state) }
}

/** The renderer's render, as the fragment hands it to the states' collection. */
class ResultCallback(private val renderer: AmirsoyCheckoutWalkingTicketRenderer) : suspend (WalkingTicketCheckoutViewState) -> Unit {
    /**
     * Only the renderer is kept; every other argument is ignored.
     */
    constructor(arity: Int, renderer: AmirsoyCheckoutWalkingTicketRenderer, owner: Class<*>, name: String, signature: String, flags: Int) :
        this(renderer)
    override suspend fun invoke(state: WalkingTicketCheckoutViewState) = renderer.render(state)
}

/** Loading, content or error. */
class TicketTypeItemTarget(private val holder: BindingHolder) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        // Requires the holder's binding to be a RouteItemBinding; any other binding fails the
        // cast.
        val binding = holder.viewBinding as RouteItemBinding
        binding.loadingContainer.visibility = if (state.loading) View.VISIBLE else View.GONE
        // Content shows only after a load has succeeded. On error it stays hidden, and
        // ErrorVisibleItemTarget shows the error.
        binding.contentContainer.visibility = if (!state.loading && !state.error) View.VISIBLE else View.GONE
    }
}

class AvailableTimeEndItemTarget(private val binding: RouteItemBinding) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        // The ticket-type field is enabled only after a route is chosen.
        binding.containerTicketType.isEnabled = state.route != null
    }
}

class AvailableTimeStartItemTarget(private val binding: RouteItemBinding) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        // The age field is enabled only after a ticket type is chosen.
        binding.containerAge.isEnabled = state.ticketType != null
    }
}

class AvailableDatesItemTarget(private val binding: RouteItemBinding) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        // Disabled while no routes are loaded, including during loading and after an error.
        binding.containerRoute.isEnabled = state.routes.isNotEmpty()
    }
}

/** The chosen day. */
class DateAvailableItemTarget(private val binding: RouteItemBinding) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        // Shows the chosen day as day, month and year separated by dots, in the device's time
        // zone.
        binding.inputDate.setText(SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Date(state.date)))
    }
}

/** The chosen age's price. */
class TotalFormattedItemTarget(private val binding: RouteItemBinding) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        // Shows 0 UZS until an age is chosen.
        binding.tvTotalPaymentValue.setBalance("UZS", state.age?.price ?: 0L)
    }
}

class SubmitAvailableItemTarget(private val binding: RouteItemBinding) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        binding.btnSubmit.isEnabled = state.submitAvailable
    }
}

class ErrorVisibleItemTarget(private val binding: RouteItemBinding) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) {
        binding.errorContainer.visibility = if (state.error) View.VISIBLE else View.GONE
    }
}

class AgeSelectedItemTarget(private val input: AppCompatEditText) : CheckoutItemTarget {
    /**
     * Empty text when no age is chosen, or when the age has no name.
     */
    override fun render(state: WalkingTicketCheckoutViewState) = input.setText(state.age?.name.orEmpty())
}

class RouteSelectedItemTarget(private val input: AppCompatEditText) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) = input.setText(state.route?.name.orEmpty())
}

class TicketTypeSelectedItemTarget(private val input: AppCompatEditText) : CheckoutItemTarget {
    override fun render(state: WalkingTicketCheckoutViewState) = input.setText(state.ticketType?.name.orEmpty())
}

/** The hint of each field not yet chosen. */
class FragmentContextItemTarget(private val binding: RouteItemBinding, private val fragment: AmirsoyCheckoutWalkingTicketFragment) :
    CheckoutItemTarget {
    /**
     * Sets the same hint on all three inputs on every render, whatever the state.
     */
    override fun render(state: WalkingTicketCheckoutViewState) {
        val hint = fragment.getString(R.string.amirsoy_walking_ticket_select_text)
        binding.inputRoute.hint = hint
        binding.inputTicketType.hint = hint
        binding.inputAge.hint = hint
    }
}
