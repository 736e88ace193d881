package uz.myid.android.sdk

import android.window.BackEvent
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import uz.anormobile.retail.R
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.models.WalletStatus

// Types that small first-commit classes (component interfaces, lambdas, holders) name and no file
// holds: the served library classes under the names these classes use, and the few plain types
// written from their uses.

/** The rounded layouts' styleable attribute arrays; the layouts read them by index in this order. */
object StyleableAttrs {
    @JvmField val ROUNDED_CORNER_LAYOUT: IntArray = R.styleable.RoundedCornerLayout
    @JvmField val ROUNDED_LINEAR_LAYOUT: IntArray = R.styleable.RoundedLinearLayout
}

/** The value that [AcFactory] makes afresh on each call; the code reads no member of it. */
class ProvidedValue

/** The params of an installment transfer's account ([AccountRequest]); no member is read. */
class AccountParams

/** The one action that [ActionDispatchLambda] reports: a click that carries no data. */
sealed interface ClickUiAction {
    /** A click. */
    data object Click : ClickUiAction
}

/** A choice that [ActionLambda] hands on; it hands on [Default] alone. */
sealed interface Amount2 {
    /** The preset choice. */
    data object Default : Amount2
}

/** The UI state that [AppStateHolder] holds, starting at [Default]. */
sealed interface UiState {
    /** The state before anything is shown. */
    data object Default : UiState
}

/** What kind of key a [CacheKey] is; the code reads no member of it. */
interface KeyType

/** The scope a [CacheKey] belongs to; the code reads no member of it. */
interface KeyScope

/** The Hermes transfers' data source that the component interfaces hand on to their screens. */
interface HermesRepository

/** Reads a platform [BackEvent]'s fields for [BackEventCompat] (the getters are API 34's). */
@RequiresApi(34)
object BackEventApi {
    fun touchX(backEvent: BackEvent): Float = backEvent.touchX

    fun touchY(backEvent: BackEvent): Float = backEvent.touchY

    fun progress(backEvent: BackEvent): Float = backEvent.progress

    fun swipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge
}

/** A buffer of objects with an initial capacity. */
typealias ObjectBuffer<T> = ArrayDeque<T>

/** The base of the app's bottom sheets. */
typealias BaseSheet = BaseBottomSheetFragment

/** The sender's and recipient's params of a transfer calculation. */
typealias CalcSenderParams = CalcAccParams

/** The Amirsoy flow's router (AmirsoyNavigator2.kt holds another copy of it). */
typealias AmirsoyNavigator2 = AmirsoyFlowRouter

/** The factory the stores are made with, under the name the component interfaces use. */
typealias AppStoreFactory = StoreFactory

/** The Amirsoy vouchers' navigator, under the name the component interfaces use. */
typealias VoucherNavigator = AmirsoyVoucherNavigator

/** A description of a layout dimension, such as [BaseDimensionSpec]; the code reads no member of it. */
interface DimensionSpec

/** The scope that a [BaseDimensionSpec] computes its base dimension in; no member is read. */
interface DimensionScope

/** A dimension's computed value, as [BaseDimensionSpec]'s base dimension returns it; no member is read. */
interface DimensionValue

/** The background of a card list item in its error state: the theme's error colour, faint. */
val AppColors.errorBackground: Color get() = error.copy(alpha = 0.1f)

/** The scroll analytics' parameters, which [AnalyticsParamsBuilder2] writes under "flow", "filter" and "scroll_level". */
class ScrollAnalyticsParams(val flow: String?, val filter: String?, val scrollLevel: Int)

/** The actions of the RuSend screen's store; only its opening is mapped to an analytics event. */
sealed interface SendAction {
    /** The screen opened. */
    data object Initial : SendAction
}

/** An analytics event of the RuSend screens, as their action, intent and message mappers return it. */
interface SendAnalyticsEvent

/** An analytics backend that events are handed to; each says which events it takes. */
abstract class Tracker {
    abstract fun setUninstallToken(token: String)

    abstract fun isSupported(event: AnalyticsEvent): Boolean

    abstract fun trackEvent(event: AnalyticsEvent, params: ViewParamsMap)

    abstract fun setUserId(id: String)
}

/** An event that a tracker logs under its own name. */
interface NamedEvent {
    val eventName: String
}

/** A ticket purchase's analytics fields, as [AnalyticsParamsBuilder] writes them (the fields of [AmirsoyEvent]). */
internal class TicketPurchaseEvent(
    val ticketType: TicketType,
    val entryPoint: EntryPoint2?,
    val categoryId: Long?,
    val recipientId: Long,
    val merchantId: Long? = null,
)

/** The action selector's state that [ActionSelectorReducer] steps: whether the selector shows. */
data class ActionSelectorState(val visible: Boolean)

/** The messages that [ActionSelectorReducer] takes. */
sealed interface ActionSelectorMessage {
    /** Shows or hides the selector. */
    class VisibilityEvent(val visible: Boolean) : ActionSelectorMessage
}

/** A voucher's details screen state that [AuthStateReducer] steps: its QR code, its table rows and how the request stands. */
internal data class ComposeOwner(
    val voucherQrCode: String?,
    val keywords: List<TableListItem>,
    val voucherState: VoucherState,
) {
    /** How the voucher's request stands. */
    enum class VoucherState { Loading, Success, Error }
}

/** A wallet (bank account) as the card module hands it on ([CommonCardModuleWalletData]): its account, status and balance. */
interface WalletData {
    val status: WalletStatus
    val amount: Amount

    fun getId(): Long
    fun getAccountNumber(): String
    fun getAccountName(): String
    fun getMfo(): String
    fun getDateOpen(): String
    fun getLabel(): String?
    fun getAlias(): String?
    fun getNote(): String?
}

/** A stored card's data as the card records carry it (CardEntity2) and the card models copy it (UzCard, HumoCard). */
interface CardData : ListItemPayload {
    val color: Int
    val id: Long
    val identifier: String
    val token: String
    val bin: String
    val name: String
    val username: String
    val phone: String
    val cardHolder: String
    val cardBrand: String
    val productType: String
    val cardIssuingBank: String
    val maskedPan: String
    val realPan: String
    val bankCode: String
    val cardBrandLogoUrl: String
    val cardBankLogoUrl: String
    val errorMessage: String
    val colors: List<String>
    val amount: Amount
    val active: Boolean
    val isVirtual: Boolean
    val balanceLoading: Boolean
}
