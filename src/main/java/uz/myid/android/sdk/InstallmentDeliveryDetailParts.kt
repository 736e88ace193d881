/*
 * Connects the installment flow to its delivery detail screen: the deps bridge, the toast host and
 * router wrapper, the screen's events and labels, an executor base, the delivery API, and the
 * form's composables. The form's composables turn taps and typing into DeliveryEvent2 values
 * through onEvent. The store hands these to the executor's accept, which calls onIntent. The
 * executor sends reducer intents through the observer that subscribe stored, and moves through
 * navigator, which ends in DeliveryRouter and the flow's InstallmentRouter. On submit, a
 * DeliveryDetail is mapped to a DeliveryDetailRequest and posted to the installment service.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Parcelable
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import timber.log.Timber
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs
import uz.gallenex.feature.installment.delivery.detail.data.mapper.model.toParcelableRegions
import uz.gallenex.feature.installment.delivery.detail.data.model.DeliveryDetail
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableDistrict
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableRegion

/*
 * The delivery detail screen's pieces that no file holds: its deps, events, labels, executor base,
 * API and the composables its fragment calls. The store, actor, reducer, repository and component
 * are the first commit's.
 */

/** What the delivery detail's component takes from the flow. */
interface InstallmentParentComponent : BaseComponent {
    val dispatcher: StoreFactory
    val retrofit: Retrofit
    val schedulers: CoroutineDispatchers
    fun getRouter(): DeliveryRouter
    fun messageHost(): DeliveryMessageHost
}

/**
 * Lets DeliveryDetailComponent take any InstallmentParentComponent, such as
 * InstallmentDeliveryDepsImpl, under the name DeliveryDepsBridge.
 */
typealias DeliveryDepsBridge = InstallmentParentComponent

/** The flow's deps for the delivery detail, over the flow's component. */
class InstallmentDeliveryDepsImpl(private val component: InstallmentComponent) : InstallmentParentComponent {
    /**
     * Hands out the StoreFactory object itself, not a new factory.
     */
    override val dispatcher: StoreFactory get() = StoreFactory
    /**
     * The Retrofit instance is read again from the flow component's dependencies on every access.
     */
    override val retrofit: Retrofit get() = component.dependencies.router
    /**
     * Every read builds a new CoroutineDispatchers, so two reads never return the same instance.
     */
    override val schedulers: CoroutineDispatchers get() = CoroutineDispatchers()
    /**
     * Each call wraps the flow's router in a new DeliveryRouter; the wrappers hold no state, so
     * any of them moves the same router.
     */
    override fun getRouter() = DeliveryRouter(component.router)
    /**
     * Each call builds a new host, but they all share the toast slot in the companion object.
     */
    override fun messageHost() = DeliveryMessageHost(component.dependencies.applicationContext)
}

/** The delivery detail's moves, over the flow's router. */
class DeliveryRouter(private val router: InstallmentRouter) {
    /**
     * Close closes the flow through the flow's router. An OpenStage label opens the issue stage
     * with the args it carries.
     */
    fun navigate(label: DeliveryDetailLabel) = when (label) {
        DeliveryDetailLabel.Close -> router.close()
        is InstallmentIssueStageNavEntry2.OpenStage -> router.openIssueStage(label.args)
    }
}

/** Shows the screen's messages as toasts; [dismiss] hides the one shown. */
class DeliveryMessageHost(private val context: Context) {
    fun show(text: String) {
        // Cancels the toast still showing, so a quick second message replaces the first instead of
        // queuing after it.
        shown?.cancel()
        shown = Toast.makeText(context, text, Toast.LENGTH_SHORT).also { it.show() }
    }

    fun dismiss() {
        // Does nothing if no toast was shown; clearing the slot makes a second dismiss a no-op
        // too.
        shown?.cancel()
        shown = null
    }

    private companion object {
        /**
         * Kept in the companion, so it is shared by every DeliveryMessageHost: show on one host
         * cancels a toast shown by any other.
         */
        var shown: Toast? = null
    }
}

/** The screen's component as the fragment builds it. */
fun DeliveryDetailComponent(deps: DeliveryDepsBridge, args: InstallmentDeliveryDetailArgs): StateSource =
    InstallmentDeliveryDetailComponent(deps, args)

fun StateSource.store(): CardSelectionBridge = stateFlow

/**
 * The cast holds only for sources built by DeliveryDetailComponent; any other StateSource throws
 * ClassCastException here.
 */
fun StateSource.messageHost(): DeliveryMessageHost = (this as InstallmentDeliveryDetailComponent).parentComponent.messageHost()

/** A fragment's component, built by [factory] on first use. */
class FragmentDepsViewModels<T : Any>(fragment: Fragment, key: String, factory: () -> T) : Lazy<T> by lazy(factory)

/** The store's states and labels as flows. */
object CardsFlowBridge {
    // Returns the store's own states flow, so collectors see its current state first and then each
    // change.
    fun <S : Any> toFlow(store: Store3<*, S, *>): StateFlow<S> = store.states

    fun <L : Any> labels(store: Store3<*, *, L>): Flow<L> = store.labels
}

/** What the delivery detail screen sends to its store. */
sealed interface DeliveryEvent2 {
    data object Exit : DeliveryEvent2

    /** The district selector shown or hidden. */
    class ConsentChanged(val checked: Boolean) : DeliveryEvent2

    /** The region selector shown or hidden. */
    class AgreementChanged(val checked: Boolean) : DeliveryEvent2

    class RegionSelected(val region: ParcelableRegion) : DeliveryEvent2

    class DistrictSelected(val district: ParcelableDistrict) : DeliveryEvent2

    /** The phone number (digits only). */
    class AddressChanged(val value: String) : DeliveryEvent2

    /** The apartment. */
    class EmailChanged(val value: String) : DeliveryEvent2

    /** The street. */
    class NameChanged(val value: String) : DeliveryEvent2

    /** The house. */
    class SurnameChanged(val value: String) : DeliveryEvent2

    /** The comment to the courier. */
    class PhoneChanged(val value: String) : DeliveryEvent2

    /**
     * Carries no data; the form's values are already in the store's state from the change events.
     */
    data object Continue : DeliveryEvent2

    data object CloseLoadingFailedWindow : DeliveryEvent2
}

/** The screen's messages. */
sealed interface DeliveryUiEvent {
    data object Cleared : DeliveryUiEvent

    class Message(val text: String) : DeliveryUiEvent
}

/**
 * Labels and actions are the same type as the UI events, so a Message or Cleared can be used as
 * any of the three.
 */
typealias InstallmentDeliveryDetailLabel = DeliveryUiEvent
typealias DeliveryAction = DeliveryUiEvent

sealed interface DeliveryDetailAction {
    data object Init : DeliveryDetailAction
}

/** Where the screen goes. */
sealed interface DeliveryDetailLabel {
    data object Close : DeliveryDetailLabel
}

/** The delivery detail's executor base: intents in, reducer intents and navigation out. */
abstract class DeliveryDetailExecutor :
    MviStore<DeliveryEvent2, DeliveryDetailAction, DeliveryDetailState, DeliveryDetailIntent, DeliveryUiEvent> {

    /**
     * Null until subscribe runs and again after dispose; every method that reaches the store goes
     * through it.
     */
    private var observer: MviStore.StoreObserver<DeliveryDetailState, DeliveryDetailIntent, DeliveryDetailAction, DeliveryUiEvent>? = null

    /** Where [sendNavigation] goes: the component sets the screen's router. */
    var navigator: ((DeliveryDetailLabel) -> Unit)? = null

    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings. Main.immediate runs
     * work at once when already on the main thread instead of posting it.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Throws IllegalStateException if called before subscribe or after dispose, because
     * checkNotNull fails on the missing observer.
     */
    fun currentState(): DeliveryDetailState = checkNotNull(observer).state

    fun sendIntent(intent: DeliveryDetailIntent) {
        // Intents sent with no observer, before subscribe or after dispose, are silently dropped.
        observer?.onMessage(intent)
    }

    fun sendNavigation(label: DeliveryDetailLabel) {
        // Does nothing until the component has set navigator, so a label sent earlier is lost
        // rather than queued.
        navigator?.invoke(label)
    }

    abstract fun onAction(action: DeliveryDetailAction)

    abstract fun onIntent(intent: DeliveryEvent2)

    override fun subscribe(observer: MviStore.StoreObserver<DeliveryDetailState, DeliveryDetailIntent, DeliveryDetailAction, DeliveryUiEvent>) {
        this.observer = observer
    }

    /**
     * Each screen event goes straight to onIntent on the calling thread.
     */
    override fun accept(intent: DeliveryEvent2) = onIntent(intent)

    override fun dispatch(action: DeliveryDetailAction) = onAction(action)

    override fun dispose() {
        // Cancels every coroutine still running, such as a region load or a submit. A launch on
        // this scope after dispose is cancelled at once.
        scope.cancel()
        observer = null
    }
}

typealias InstallmentDeliveryDetailActor = DeliveryDetailActor

/** Loads the regions and their districts. */
fun DeliveryDetailLoadCoroutine(actor: DeliveryDetailActor, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    actor.sendIntent(DeliveryDetailIntent.LoadingDetailScreen)
    actor.deliveryDetailRepository.getRegions().fold(
        { actor.sendIntent(DeliveryDetailIntent.RegionsLoaded(it.toParcelableRegions())) },
        { actor.sendIntent(DeliveryDetailIntent.ApproveFailed) },
    )
}

/** Sends the delivery details of [state] (the first commit's creditApprove): on success the issue stage opens. */
fun DeliveryDetailSubmitCoroutine(actor: DeliveryDetailActor, state: DeliveryDetailState, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    actor.sendIntent(DeliveryDetailIntent.LoadingDetailScreen)
    actor.creditApprove(state)
}

interface DeliveryDetailRepository {
    /**
     * Takes the screen-side DeliveryDetail; map turns it into the request body that the API posts.
     */
    suspend fun creditApprove(deliveryDetail: DeliveryDetail): Result<Any>

    suspend fun getRegions(): Result<List<RegionResponse>>
}

/** The installment service's delivery calls. */
interface DeliveryDetailApi {
    /**
     * The path is resolved against the Retrofit base URL, and the request object is serialized as
     * the JSON body.
     */
    @POST("services/installment-ms/api/delivery/approve")
    suspend fun creditApprove(@Body request: DeliveryDetailRequest): Result<Any>

    @GET("services/installment-ms/api/delivery/regions")
    suspend fun getRegions(): Result<List<RegionResponse>>
}

typealias DeliveryDetailRestService = DeliveryDetailApi

/**
 * Phone and comment must be present, while the address fields may be null. The serialized keys
 * come from the SerializedName values, not the property names.
 */
class DeliveryDetailRequest(
    @SerializedName("deliveryId") val deliveryId: Long,
    @SerializedName("region") val region: String?,
    @SerializedName("district") val district: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("house") val house: String?,
    @SerializedName("apartment") val apartment: String?,
    @SerializedName("phone") val phone: String,
    @SerializedName("comment") val comment: String,
)

/**
 * Arguments are positional: id→deliveryId, region, district, street, house, apartment, then phone
 * and comment. Reordering either side silently swaps fields.
 */
fun DeliveryDetail.map() = DeliveryDetailRequest(
    id, regionTextValue, districtTextValue, streetTextValue, houseTextValue, apartmentTextValue,
    phoneNumberTextValue, commentToCourierTextValue,
)

/** Logs the store's events through [LogDispatcher]. */
interface StoreLogger : AnalyticsHandler {
    fun logDebug(o: Any?)
    fun logInfo(o: Any?)
    fun logWarning(o: Any?)
    fun logError(o: Any?)
    fun flush()
}

object LogDispatcher {
    /**
     * The object is passed as an argument to a %s format rather than used as the format, so a %
     * inside its text is logged as is.
     */
    fun debug(o: Any?) = Timber.d("%s", o)
    fun info(o: Any?) = Timber.i("%s", o)
    fun warning(o: Any?) = Timber.w("%s", o)
    fun error(o: Any?) = Timber.e("%s", o)
}

/** The store with its observers (loggers and analytics). */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> StoreFactory.createStoreWithObservers(
    initialState: State,
    bootstrapper: ActionBootstrapper<Action>? = null,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    observers: Set<AnalyticsHandler>,
    reducer: Reducer<State, Message>,
): Store3<Intent, State, Label> = createStore(true, initialState, bootstrapper, executorFactory, observers, reducer)

/** Progress while loading or sending; on a failure, the error with a button that closes it. */
@Composable
fun InstallmentLoadingPlaceholder(status: StatusUiState, modifier: Modifier, onClose: () -> Unit) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        StatusView(status)
        // Every status except ProgressState gets the close button, so a finished or failed load
        // always offers a way out.
        if (status !is StatusUiState.ProgressState) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.installment_delivery_detail_close)) }
        }
    }
}

/** The delivery form: region and district (picked from lists), street, house, apartment, phone, comment. */
@Composable
fun DeliveryDetailsContent(state: DeliveryDetailState, onEvent: (DeliveryEvent2) -> Unit) {
    val detail = state.deliveryDetail
    // The form scrolls so that every field can be reached on a short screen. The 72dp bottom
    // padding lets the last field scroll clear of the bottom edge.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 72.dp)) {
        Text(
            stringResource(R.string.installment_delivery_detail_title),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = 16.dp),
        )
        // A region tap sends AgreementChanged(true), the event that shows the region selector.
        DeliveryPickField(R.string.installment_delivery_detail_region, detail.regionTextValue) { onEvent(DeliveryEvent2.AgreementChanged(true)) }
        DeliveryPickField(R.string.installment_delivery_detail_city_or_district, detail.districtTextValue) {
            // Before a region is selected, a district tap does nothing, since districts are listed
            // per region.
            if (state.selectedRegion != null) onEvent(DeliveryEvent2.ConsentChanged(true))
        }
        // The event names don't match the fields. Street sends NameChanged, house SurnameChanged,
        // apartment EmailChanged, phone AddressChanged and comment PhoneChanged, and the reducer
        // must follow these pairings.
        DeliveryTextField(R.string.installment_delivery_detail_street, detail.streetTextValue) { onEvent(DeliveryEvent2.NameChanged(it)) }
        DeliveryTextField(R.string.installment_delivery_detail_house, detail.houseTextValue) { onEvent(DeliveryEvent2.SurnameChanged(it)) }
        DeliveryTextField(R.string.installment_delivery_detail_apartment, detail.apartmentTextValue) { onEvent(DeliveryEvent2.EmailChanged(it)) }
        DeliveryTextField(R.string.installment_delivery_detail_phone, detail.phoneNumberTextValue) { onEvent(DeliveryEvent2.AddressChanged(it)) }
        DeliveryTextField(R.string.installment_delivery_detail_comment, detail.commentToCourierTextValue) { onEvent(DeliveryEvent2.PhoneChanged(it)) }
    }
}

@Composable
private fun DeliveryPickField(label: Int, value: String?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(stringResource(label), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        // A null or empty value shows a dash, so an unpicked field still has a visible tap target.
        Text(value.orEmpty().ifEmpty { "—" }, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}

@Composable
private fun DeliveryTextField(label: Int, value: String?, onChange: (String) -> Unit) {
    // A null value shows as empty text. Every keystroke forwards the whole new text, so the state
    // must store it for the field to show the change.
    OutlinedTextField(
        value = value.orEmpty(),
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    )
}

/** The location sheet's frame: while [visible], a dialog with [content]. */
@Composable
fun BottomSheetContent(modifier: Modifier, onCloseRequest: () -> Unit, visible: Boolean, content: @Composable () -> Unit) {
    if (visible) {
        // A back press or a tap outside calls onCloseRequest; the dialog stays open until the
        // caller sets visible to false.
        Dialog(onDismissRequest = onCloseRequest) {
            // The caller's modifier comes first, and then full width, the theme background and
            // vertical padding are added.
            Column(modifier.fillMaxWidth().background(AppTheme.colors.background).padding(vertical = 16.dp)) { content() }
        }
    }
}

/** A region or district of the location sheet. */
@Composable
fun LocationItem(location: Parcelable, onClick: (Parcelable) -> Unit) {
    // A region is shown by its countryName and a district by its name. Any other Parcelable gets
    // empty text but stays clickable and is passed back unchanged.
    val name = when (location) {
        is ParcelableRegion -> location.countryName
        is ParcelableDistrict -> location.name
        else -> null
    }
    Text(
        name.orEmpty(),
        style = AppTheme.typography.body,
        color = AppTheme.colors.textPrimary,
        modifier = Modifier.fillMaxWidth().clickable { onClick(location) }.padding(vertical = 12.dp, horizontal = 4.dp),
    )
}
