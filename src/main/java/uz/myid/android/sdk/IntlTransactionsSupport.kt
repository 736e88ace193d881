package uz.myid.android.sdk

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.international.transactions.data.model.merchant.MerchantItem
import uz.gallenex.feature.international.transactions.data.rest.RestService

/**
 * The executor of the international transfers store ([StoreWrapper6]): it takes the screen's
 * events and the bootstrapper's [Merchants] actions, changes the state with the sheet messages
 * that [StateReducer5] applies and publishes labels. Its coroutines run on the main thread and end
 * when the store is disposed.
 */
abstract class BaseViewModel3<State : Any, Intent : Any, Label : Any> :
    MviStore<Intent, Merchants, State, AsiaPayBottomSheetState, Label> {

    private var observer: MviStore.StoreObserver<State, AsiaPayBottomSheetState, Merchants, Label>? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val currentState: State
        get() = checkNotNull(observer) { "The executor is not attached to a store" }.state

    open fun onAction(action: Merchants) = Unit

    /** Each intent of the store; the executors that take them as [handleIntent] leave this as it stands. */
    open fun onEvent(event: Intent) = handleIntent(event)

    open fun handleIntent(intent: Intent) = Unit

    /** The store's state, under the name that the handlers read it by. */
    val viewState: State
        get() = currentState

    fun updateBottomSheet(UpdateBottomSheetState: AsiaPayBottomSheetState) {
        observer?.onMessage(UpdateBottomSheetState)
    }

    fun emitEffect(SideEffectEffect: Label) {
        observer?.onLabel(SideEffectEffect)
    }

    // The same two members under the names that the executor's helpers call them by.
    fun updateState(message: AsiaPayBottomSheetState) = updateBottomSheet(message)

    fun emitState(message: AsiaPayBottomSheetState) = updateBottomSheet(message)

    fun postState(message: AsiaPayBottomSheetState) = updateBottomSheet(message)

    fun dispatch(message: AsiaPayBottomSheetState) = updateBottomSheet(message)

    fun publish(label: Label) = emitEffect(label)

    fun postEffect(label: Label) = emitEffect(label)

    fun sendEffect(label: Label) = emitEffect(label)

    override fun subscribe(observer: MviStore.StoreObserver<State, AsiaPayBottomSheetState, Merchants, Label>) {
        this.observer = observer
    }

    override fun accept(intent: Intent) = onEvent(intent)

    override fun dispatch(action: Merchants) = onAction(action)

    override fun dispose() {
        scope.cancel()
        observer = null
    }
}

/** What the international transfers screen is told to do once: open a provider's flow, or show a message. */
sealed interface IntlTransactionsEffect {
    /** The user is not a client yet: the screen sends them to identification. */
    data object Refresh : IntlTransactionsEffect

    data object VisaDirectUnavailable : IntlTransactionsEffect

    data object WesternUnionUnavailable : IntlTransactionsEffect

    data object NavigateMoneySend : IntlTransactionsEffect

    /** Opens the T-Bank transfer, allowed for clients only. */
    data object ClientRequired : IntlTransactionsEffect

    data object OpenContactTransaction : IntlTransactionsEffect

    data object NavigateAsiaPaySending : IntlTransactionsEffect

    data object NavigateAsiaPayReceiving : IntlTransactionsEffect

    data object NavigateAsiaPayHistory : IntlTransactionsEffect

    data object NavigateAstraSendSending : IntlTransactionsEffect

    data object NavigateAstraSendReceiving : IntlTransactionsEffect

    data object NavigateAstraSendHistory : IntlTransactionsEffect

    data object NavigateHermesSending : IntlTransactionsEffect

    data object NavigateHermesHistory : IntlTransactionsEffect

    data object NavigateUptSending : IntlTransactionsEffect

    data object NavigateUptReceiving : IntlTransactionsEffect

    data object NavigateUptHistory : IntlTransactionsEffect

    data class ShowError(val message: String, val errorText: String, val statusCode: Int) : IntlTransactionsEffect

    /** The contact transfer needs a USD wallet that the user does not have. */
    data class ShowMissingWallet(val title: String, val message: String, val code: Int) : IntlTransactionsEffect
}

/** The international transfers store's labels, under the name its screen store gives them. */
typealias SideEffect2 = IntlTransactionsEffect

/**
 * What the international transfers screen needs from its host: the store factory, analytics, the
 * API, flags, resources, the session, the card and wallet sources and the screen router.
 */
interface AppDependencies2 : BaseComponent {
    /** The remote flags; no remote config service answers here. */
    fun getRemoteConfig(): FeatureConfig

    fun getApiClient(): ContentSlot

    fun getCacheStore(): AnalyticsManager

    fun getKeyStore(): Retrofit

    fun getLocalStorage(): FeatureConfig

    fun getTokenManager(): ResourceManager

    fun getSession(): LegacySessionData

    fun getPreferenceManager(): CardRepository2

    fun getSharedPreferences(): SharedPreferences

    fun getNavigator(): WalletRepository

    fun navigator(): ScreenNavigator
}

typealias NavigableScreenDeps = AppDependencies2

typealias NavigableScreenImpl = DelegatingComponent

/** The screen's store: the component's router, built anew on each call and started (it is made with autoInit off). */
fun NavigableScreen.uiStore(): UiStore = router.also { it.init() }

/** The USD wallet check of the contact transfer. */
internal typealias WalletHelper = StoreHelper

internal suspend fun StoreHelper.hasUsdWallet(): Boolean = hasUSDWallet()

/** The repository of the international transfers screen over [service]. */
internal fun InternationalTransactionsRepository(service: RestService): InternationalTransactionsRepositoryImpl =
    InternationalTransactionsRepositoryImpl(service)

/** The international transfers store's analytics: the screen sends no events of its own, so it logs nothing. */
class TransactionAnalyticsHandler2(private val analyticsManager: AnalyticsManager) : AnalyticsHandler

/** A flag's state under the name the international transfers executor reads it by. */
fun <T : FeatureInitialState> FeatureConfig.getFlag(flag: IdentifiedItem3<T>): T = getFeature(flag)

val BooleanFlag.isActive: Boolean get() = enabled

/** The international providers listed on the screen, each switched by its remote flag (off unless the config says so). */
object TBankTransfersFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_tbank_transfers"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

object AstraSendFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_astrasend_transfers"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

object HermesTransfersFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_hermes_transfers"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

val uptFlag: IdentifiedItem3<BooleanFlag> = object : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_upt_transfers"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

/** What each provider's sheet offers: AsiaPay sending and receiving. */
object AnalyticsFeature : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_asiapay_sending"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

object InsetsApplierFeature : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_asiapay_receiving"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

/** AstraSend receiving. */
val astraCardFeatureFlag: IdentifiedItem3<BooleanFlag> = object : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_astrasend_receiving"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

/** UPT sending, receiving and history. */
object UptHistoryIdKey : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_upt_sending"
    override val item: BooleanFlag get() = BooleanFlag(false)
}

object UptHistoryTitleKey : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_upt_receiving"
    override val item: BooleanFlag get() = BooleanFlag(false)
}

object UptAnalyticsNameKey : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "enable_upt_history"
    override val item: BooleanFlag get() = BooleanFlag(false)
}

/** The status views, under the names the international transfers screen draws them by. */
object UiStatus {
    fun ProgressState(): StatusUiState = StatusUiState.ProgressState()
}

@Composable
fun StatusUiState(status: StatusUiState, modifier: Modifier = Modifier) = StatusView(status, modifier)

/** A provider's row: tapping it selects the provider. */
@Composable
fun MerchantCard(item: MerchantItem, onEvent: (ViewEventSignal) -> Unit) {
    HermesActionRow(
        icon = item.icon,
        title = item.header,
        subtitle = item.body,
        onClick = { onEvent(ViewEventSignal.MerchantSelected(item)) },
    )
}
