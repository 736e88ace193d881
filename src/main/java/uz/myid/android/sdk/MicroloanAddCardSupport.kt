package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import uz.gallenex.core.network.model.session.LegacySessionData

/*
 * The microloan add-card screen's component and store pieces that no file holds, written from their callers
 * (MicroloanAddCardComponent, MicroloanAddCardStore, StateReducer10, MicroloanCardExpireFragment).
 */

/** A [DepsLazy] under the names that the microloan screens give it: [depsBuilder] runs with the fragment as receiver. */
fun <T : Any> DepsLazy(baseComponent: Fragment, targetClassName: String, depsBuilder: DepsScope.() -> T): DepsLazy<T> =
    DepsLazy(fragment = baseComponent, key = targetClassName, factory = { scope: DepsScope -> scope.depsBuilder() })

/** The add-card screen's component: its store and the deps that it hands on (MicroloanAddCardComponent implements it). */
interface StateProvider2 {
    val recipientsState: MicroloanAddCardStore
    val router: ContentSlot
    val analytics: AnalyticsManager
    val settings: MicroloanFlowNavigator
    val featureConfig: FeatureConfig
    val resourceManager: ResourceManager
    val sessionData: LegacySessionData
    val networkConfig: CreditRepository
}

/** The add-card store's type (MicroloanStore.2.kt's shape; the name MicroloanStore stands for another version's store). */
interface MicroloanAddCardStoreType : Store3<CardScreenAction, StateHolder9, AddCardLabel>

/**
 * The add-card form's state: the card number and expiry with their errors, the card's type, the session's client and
 * cards already added, whether the add button is on and whether a check runs.
 */
data class StateHolder9(
    val cardNumber: String,
    val cardNumberError: String?,
    val cardType: String?,
    val expiry: String,
    val expiryError: String?,
    val sessionId: Long,
    val addedCards: List<String>,
    val clientId: String,
    val isAddButtonEnabled: Boolean,
    val isLoading: Boolean,
) {
    companion object {
        /**
         * A copy of [current]: a field whose bit is set in [mask] (bit 0 the card number ... bit 9 the loading flag)
         * keeps its value, the others take the value given (the client's fields, bits 5-7, always keep theirs).
         */
        fun copy(
            current: StateHolder9,
            cardNumber: String?,
            cardNumberError: String?,
            cardType: String?,
            expiry: String?,
            expiryError: String?,
            isAddButtonEnabled: Boolean,
            isLoading: Boolean,
            mask: Int,
        ): StateHolder9 {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return current.copy(
                cardNumber = if (keep(0)) current.cardNumber else cardNumber.orEmpty(),
                cardNumberError = if (keep(1)) current.cardNumberError else cardNumberError,
                cardType = if (keep(2)) current.cardType else cardType,
                expiry = if (keep(3)) current.expiry else expiry.orEmpty(),
                expiryError = if (keep(4)) current.expiryError else expiryError,
                isAddButtonEnabled = if (keep(8)) current.isAddButtonEnabled else isAddButtonEnabled,
                isLoading = if (keep(9)) current.isLoading else isLoading,
            )
        }
    }
}

/** The add-card store's actions: the client's verified cards are asked for at its start. */
sealed interface CardListAction {
    data object GetVerifiedCards : CardListAction
}

/** The add-card store's labels. */
sealed interface AddCardLabel

/** The actions that a store hands its executor at its start, under the name that the add-card store gives them. */
typealias ActionQueue2<Action> = ActionBootstrapper<Action>

/** A store made by the store factory [preference], under the parameter names that the add-card store uses. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> createStore(
    preference: ContentSlot,
    loggingEnabled: Boolean,
    initialState: State,
    actor: ActionBootstrapper<Action>,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    analyticsHandlers: Set<AnalyticsHandler>,
    reducer: Reducer<State, Message>,
): Store3<Intent, State, Label> = preference.createStore(
    initialState = initialState,
    bootstrapper = actor,
    executorFactory = executorFactory,
    observers = analyticsHandlers,
    reducer = reducer,
)

/**
 * The add-card form's executor (MicroloanAddCardComponent gives it the repository, resources, feature flags and
 * session); it keeps the store's observer and handles no intent itself.
 */
class ScreenState3(
    val repository: CreditRepository,
    val resourceManager: ResourceManager,
    val featureConfig: FeatureConfig,
    val sessionData: LegacySessionData,
) : IdleExecutor<CardScreenAction, CardListAction, StateHolder9, CardFormEvent, AddCardLabel>()

/** The add-card store's analytics observer of the microloan flow. */
class MicroloanAnalyticsTracker2(val analyticsManager: AnalyticsManager) : AnalyticsHandler

/** The name under which the trackers hand the analytics manager an event. */
fun AnalyticsManager.trackEvent(event: Any) = track(event)

/** The result of a repository call, as the credit repository names it. */
typealias MyIdResult3<T> = Result<T>

/** A credit offer (CreditRepository.getOffers). */
class CreditOffer

/** A row of a home content section (HomeContent.Section). */
class SectionRow

/** An item of a home content factoid list (HomeContent.FactoidList). */
class FactoidItem
