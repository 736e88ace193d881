package uz.myid.android.sdk

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/*
 * Written from their uses (no file holds them): the contracts, holders and screen types that the
 * store, component and view interfaces name, and the library classes that they name under other names.
 */

/** The installment SMS confirmation screen's actions, as its second store contract names them. */
typealias ScreenEvent13 = SmsConfirmationEvent

/** A repository of the recipients screens' API, implemented by [RestApiRepository]. */
interface ApiRepository2

/** The transactions API service that [RestApiRepository] is handed. */
interface TransactionsApiService

/**
 * The state of the history store that [ResultCallback8] contracts, as HistoryMessageReducer copies
 * it: the send and receive tabs' counts, items, loading states and paging flags, the chosen tab,
 * the picked file, the selected position and the cheque shown.
 */
data class HistoryState(
    val sendCount: Int,
    val sendItems: List<IdentifiedItem2>,
    val sendLoadingState: uz.gallenex.feature.astrasend.history.data.model.LoadingState,
    val sendHasMore: Boolean,
    val receiveCount: Int,
    val receiveItems: List<IdentifiedItem2>,
    val receiveLoadingState: uz.gallenex.feature.astrasend.history.data.model.LoadingState,
    val receiveHasMore: Boolean,
    val historyType: uz.gallenex.feature.astrasend.history.data.model.HistoryType,
    val uri: android.net.Uri?,
    val selected: Int,
    val cheque: uz.gallenex.feature.astrasend.history.data.model.ReceivingChequeBottomSheetModel?,
)

/** The labels (outputs) of the history store that [ResultCallback8] contracts. */
interface OutputType

/** The base contract of a holder; [ScopeHolder] adds its dispatcher. */
interface BaseHolder

/** The dispatcher that a [ScopeHolder] runs its scoped work on. */
interface ScopeDispatcher

/** The handler of a screen's commands that [ScreenDependencies5] hands out as its preferences. */
interface ScreenCommandHandler

/** The quick actions' data access that [ScreenDependencies7] holds as its UI state holder. */
interface QuickActionDaoInterface

/** The base of a composed screen's state ([ScreenState7]). */
abstract class ComposeState

/** What the OTP store tells its screen, the labels of [ScreenStore2]. */
interface OtpAction7

/** The base contract of a screen's view ([ScreenView]). */
interface BaseView

/** The contract of a view that shows a screen's state ([ScreenView]). */
interface ScreenStateView

/** A view contract that [FundVisibilityView] combines with the screen's others. */
interface ViewContract

/** The screen's actions contract that [FundVisibilityView] combines with its view contracts. */
interface ScreenActions

/** The executor of the payments search's recipients: it takes the search query's events. */
interface PaymentsSearchRecipientsExecutor {
    fun dispatch(event: SearchQueryEvent)
}

/** An event of the payments search's query: [Cleared] when the query is empty or blank. */
sealed interface SearchQueryEvent {
    data object Cleared : SearchQueryEvent
}

/** The walking-ticket checkout's state type, as [ServiceContract] fixes it. */
interface AmirsoyCheckoutWalkingTicketEvent

/** The application-wide component that [SessionComponent2] extends. */
interface AppComponent2

/** The graph of screens that a session component gives out. */
interface ScreenGraph

/** The microloan navigator that [SessionComponents] exposes as its settings. */
interface MicroloanNavigator2

/** The credits repository that [SessionComponents] exposes as its config. */
interface CreditsRepository2

/** A text with the first occurrence of [spanText] in it drawn in the accent colour. */
@Composable
fun SpanText(text: String, spanText: String) {
    val accent = AppTheme.colors.accent
    Text(
        text = buildAnnotatedString {
            append(text)
            val start = text.indexOf(spanText)
            if (start != -1 && spanText.isNotEmpty()) addStyle(SpanStyle(color = accent), start, start + spanText.length)
        }
    )
}

/** Insets of fixed pixel sizes on the left, top, right and bottom; start and end follow the layout direction. */
class FixedInsets(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) : BarInsets {
    override fun getStartInset(density: DensityScope, viewPager2: TextDirection3): Int =
        if (viewPager2 == TextDirection3.Ltr) left else right

    override fun getEndInset(density: DensityScope, viewPager2: TextDirection3): Int =
        if (viewPager2 == TextDirection3.Ltr) right else left

    override fun getTopInset(density: DensityScope): Int = top

    override fun getBottomInset(density: DensityScope): Int = bottom
}

/** The app-wide state store that a screen component hands to its screens. */
interface AppStateStore

/** The SDK's repository that the host supplies to the SDK. */
interface SdkRepository

/** The wallet manager that the host supplies to the SDK and to the screens. */
interface WalletManager

/** The application-wide scope that the host supplies to the SDK. */
interface ApplicationScope

/** Takes a back step for its screen. */
interface BackHandler {
    fun navigateBack()
}

/** The route that a store component's screen is bound to. */
interface ScreenRoute

/** The repository that a [RepositoryHolder] hands on to a screen's dependencies. */
interface RepositoryHandle

/** Marks an API method whose request body [RsaEncryptionInterceptor] encrypts with the bank's RSA key. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodMarker
