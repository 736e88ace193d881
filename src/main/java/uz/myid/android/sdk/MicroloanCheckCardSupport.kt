package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs
import uz.gallenex.feature.microloan.send.application.args.CardItemArgs
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs

// The microloan card check screen (MicroloanCheckCardFragment): the names that it calls and no file holds.

/** What the card check screen takes from the screens above it (the microloan flow). */
interface MicroloanCheckCardParentDeps : BaseComponent {
    val clientId: String
    val cardRepository: CardRepository2
    val checkCardNavigator: MicroloanCheckCardNavigator
}

/** Where the card check screen goes. */
interface MicroloanCheckCardNavigator {
    fun back()

    /** Opens the add-card screen; its result is the card entered ([CardNumberHolder]). */
    fun forResult(args: MicroloanAddCardArgs): LiveData<NavResult>

    /** Opens the application's sending with the cards chosen. */
    fun navigateTo(args: MicroloanSendApplicationArgs)

    /** Opens the card selection; its result is the card picked ([MicroloanAddCardCardWrapper]). */
    fun requestResult(args: MicroloanSelectCardArgs): LiveData<NavResult>

    /** Shows an error's message. */
    fun present(message: String)
}

/** The screen's deps: its store and the flow's navigator. */
interface StateHolder13 {
    val state: MicroloanCheckCardScreenStore
    val navigator: MicroloanCheckCardNavigator
}

class MicroloanCheckCardDeps(args: MicroloanCheckCardArgs, deps: MicroloanCheckCardParentDeps) : StateHolder13 {
    override val state: MicroloanCheckCardScreenStore by lazy { MicroloanCheckCardScreenStore(args, deps) }
    override val navigator: MicroloanCheckCardNavigator = deps.checkCardNavigator
}

/** The deps of a screen, made once on first use. */
fun <T : Any> Fragment.provideDeps2(factory: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, factory)

/** The microloan flow's deps from the screens above. */
internal fun MicroloanCheckCardFragment.requireDepsProvider(): MicroloanCheckCardParentDeps = findDeps(this)

/** A store kept in the fragment's ViewModel store, made once the fragment reaches [state]. */
inline fun <reified S : Any> Fragment.provideViewModel(state: Lifecycle.State, noinline factory: () -> S): StoreLazyDelegate<S> =
    storeLazy(state, factory)

/** The store of [provider], as a property delegate. */
fun <S : Any> viewModel(provider: StoreLazyDelegate<S>): StoreLazyDelegate<S> = provider

/** The entered card that the add-card screen hands back goes to the store. */
internal fun MicroloanCheckCardFragment.handleNavResult(result: NavResult) {
    if (result is CardNumberHolder) viewModel.accept(AnalyticsIntent.CardInput(result.cardNumber, result.alias.orEmpty()))
}

/** A card chosen for the microloan. */
data class MicroloanCheckCardItem(val id: String, val pan: String, val expire: String)

/** What the user does on the card check screen. */
sealed interface AnalyticsIntent {
    data object NavigateBack : AnalyticsIntent
    data object ChooseMyCards : AnalyticsIntent
    data object AddMoreCards : AnalyticsIntent
    data object AddCard2 : AnalyticsIntent
    data object ContinueClick : AnalyticsIntent
    data object DismissMyCards : AnalyticsIntent
    class CardSelected(val card: MicroloanCheckCardItem) : AnalyticsIntent
    class CardDeleted(val card: MicroloanCheckCardItem) : AnalyticsIntent
    class CardInput(val pan: String, val expire: String) : AnalyticsIntent
}

/** The cards chosen, and the user's cards while the "my cards" sheet shows. */
data class MicroloanCheckState(
    val loanId: Long,
    val cards: List<MicroloanCheckCardItem> = emptyList(),
    val myCards: List<MicroloanCheckCardItem>? = null,
)

sealed interface MicroloanCheckMessage {
    class Cards(val cards: List<MicroloanCheckCardItem>) : MicroloanCheckMessage
    class MyCards(val cards: List<MicroloanCheckCardItem>?) : MicroloanCheckMessage
}

/** Where the screen goes (the fragment hands each to the navigator). */
sealed interface MicroloanCheckCardNavEffect {
    data object Dismiss : MicroloanCheckCardNavEffect
    class Result(val result: MicroloanAddCardArgs) : MicroloanCheckCardNavEffect
    class Navigate(val screen: MicroloanSendApplicationArgs) : MicroloanCheckCardNavEffect
    data object AlreadyAdded : MicroloanCheckCardNavEffect
    class ForResult(val request: MicroloanSelectCardArgs, private val onResult: (NavResult) -> Unit) : MicroloanCheckCardNavEffect {
        fun showResultObserver() = Observer<NavResult> { onResult(it) }
    }
    class Open(val route: String) : MicroloanCheckCardNavEffect
}

class MicroloanCheckReducer : Reducer<MicroloanCheckState, MicroloanCheckMessage> {
    override fun reduce(state: MicroloanCheckState, message: MicroloanCheckMessage) = when (message) {
        is MicroloanCheckMessage.Cards -> state.copy(cards = message.cards, myCards = null)
        is MicroloanCheckMessage.MyCards -> state.copy(myCards = message.cards)
    }
}

/** The screen's store: the cards chosen for the loan [MicroloanCheckCardArgs.loanId]. */
class MicroloanCheckCardScreenStore(args: MicroloanCheckCardArgs, deps: MicroloanCheckCardParentDeps) :
    Store3<AnalyticsIntent, MicroloanCheckState, MicroloanCheckCardNavEffect> by StoreFactory.createStore(
        initialState = MicroloanCheckState(loanId = args.loanId),
        executorFactory = { MicroloanCheckCardScreenExecutor(deps) },
        reducer = MicroloanCheckReducer(),
    )

/**
 * Keeps the cards chosen: a card entered on the add-card screen, picked on the card selection or from
 * the user's cards (CardRepository2) joins them once; continue sends the application with them.
 */
class MicroloanCheckCardScreenExecutor(private val deps: MicroloanCheckCardParentDeps) :
    MviStore<AnalyticsIntent, Unit, MicroloanCheckState, MicroloanCheckMessage, MicroloanCheckCardNavEffect> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<MicroloanCheckState, MicroloanCheckMessage, Unit, MicroloanCheckCardNavEffect>? = null

    override fun subscribe(observer: MviStore.StoreObserver<MicroloanCheckState, MicroloanCheckMessage, Unit, MicroloanCheckCardNavEffect>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: Unit) = Unit

    override fun accept(intent: AnalyticsIntent) {
        val observer = observer ?: return
        val state = observer.state
        when (intent) {
            AnalyticsIntent.NavigateBack -> observer.onLabel(MicroloanCheckCardNavEffect.Dismiss)
            AnalyticsIntent.ChooseMyCards -> scope.launch {
                when (val result = deps.cardRepository.getCards()) {
                    is Result3.Data -> observer.onMessage(MicroloanCheckMessage.MyCards(result.value.map {
                        MicroloanCheckCardItem(it.token, it.maskedPan, "")
                    }.filter { card -> state.cards.none { it.id == card.id } }))
                    is Result3.Error -> observer.onLabel(MicroloanCheckCardNavEffect.Open(result.error.message.orEmpty()))
                    is Result3.Loading -> Unit
                }
            }
            AnalyticsIntent.DismissMyCards -> observer.onMessage(MicroloanCheckMessage.MyCards(null))
            AnalyticsIntent.AddCard2 -> observer.onLabel(
                MicroloanCheckCardNavEffect.Result(MicroloanAddCardArgs(deps.clientId, state.loanId, state.cards.map { it.pan }))
            )
            AnalyticsIntent.AddMoreCards -> observer.onLabel(
                MicroloanCheckCardNavEffect.ForResult(MicroloanSelectCardArgs(state.loanId, state.cards.map { it.id }, true)) {
                    if (it is MicroloanAddCardCardWrapper) {
                        accept(AnalyticsIntent.CardSelected(MicroloanCheckCardItem(it.card.id, it.card.maskedPan, it.card.expireDate.orEmpty())))
                    }
                }
            )
            AnalyticsIntent.ContinueClick -> if (state.cards.isNotEmpty()) observer.onLabel(
                MicroloanCheckCardNavEffect.Navigate(
                    MicroloanSendApplicationArgs(state.loanId, state.cards.map { CardItemArgs(pan = it.pan, expiry = it.expire) })
                )
            )
            is AnalyticsIntent.CardSelected -> add(state, intent.card)
            is AnalyticsIntent.CardInput -> add(state, MicroloanCheckCardItem(intent.pan, intent.pan, intent.expire))
            is AnalyticsIntent.CardDeleted -> observer.onMessage(MicroloanCheckMessage.Cards(state.cards.filterNot { it.id == intent.card.id }))
        }
    }

    private fun add(state: MicroloanCheckState, card: MicroloanCheckCardItem) {
        val observer = observer ?: return
        if (state.cards.any { it.id == card.id || it.pan == card.pan }) {
            observer.onLabel(MicroloanCheckCardNavEffect.AlreadyAdded)
        } else {
            observer.onMessage(MicroloanCheckMessage.Cards(state.cards + card))
        }
    }
}

/** The screen: the cards chosen (each removable), adding one, the user's cards, and continue. */
@Composable
fun MicroloanAddCard(state: MicroloanCheckState, onEvent: (AnalyticsIntent) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.microloan_add_card), style = AppTheme.typography.title)
        state.cards.forEach { card ->
            Text(card.pan, Modifier.fillMaxWidth().clickable { onEvent(AnalyticsIntent.CardDeleted(card)) })
        }
        TextButton(onClick = { onEvent(AnalyticsIntent.AddCard2) }) { Text(stringResource(R.string.microloan_add_card)) }
        TextButton(onClick = { onEvent(AnalyticsIntent.ChooseMyCards) }) { Text(stringResource(R.string.my_cards)) }
        Spacer(Modifier.weight(1f))
        ButtonMaker(
            textRes = R.string.common_continue,
            modifier = Modifier.fillMaxWidth(),
            enable = state.cards.isNotEmpty(),
            loading = false,
            clickListener = { onEvent(AnalyticsIntent.ContinueClick) },
        )
    }
}

/** The user's cards while the state holds them: a tap chooses one. */
@Composable
fun MicroloanCheckCardSheet(state: MicroloanCheckState, accept: (AnalyticsIntent) -> Unit) {
    val cards = state.myCards ?: return
    BottomSheet(
        properties = BottomSheetConfig.create(showHandle = true),
        onFirstClick = {},
        onDismiss = { accept(AnalyticsIntent.DismissMyCards) },
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.my_cards), style = AppTheme.typography.title)
            cards.forEach { card ->
                Text(card.pan, Modifier.fillMaxWidth().clickable { accept(AnalyticsIntent.CardSelected(card)) })
            }
        }
    }
}
