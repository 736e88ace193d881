package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bootstrap runs Load then Observe in that order; every executor in the set is combined into one
 * ActionExecutors.
 */
class StateStore(
    val executors: Set<MviStore<CardsEvent, BootstrapAction, TransactionsMainState, StoreMessage, NavEvent>>,
    observer: TransactionAnalyticsHandler,
    storeFactory: StoreFactory,
) : Store3<CardsEvent, TransactionsMainState, NavEvent> by storeFactory.createStore(
    initialState = TransactionsMainState(),
    bootstrapper = ActionQueue2(BootstrapAction.Load, BootstrapAction.Observe),
    executorFactory = {
        ActionExecutors(executors)
    },
    reducer = TransactionHistoryReducer,
    observers = setOf(observer)
),
    ProfileStore

/**
 * A view model's store that starts from [initialState]. [initializer] runs once, on the main
 * thread after the view model is built, so it may already use the store.
 */
fun <S : Any, E : Any> ViewModel.createStateStore(
    initialState: S,
    initializer: ((S) -> Unit)? = null,
): OrbitContainer<S, E> {
    val container = OrbitContainer<S, E>(initialState, viewModelScope)
    if (initializer != null) {
        viewModelScope.launch(Dispatchers.Main) { initializer(initialState) }
    }
    return container
}

/**
 * Draws a screen from its state through [watchers], each of which draws its part; a state equal
 * to the last one drawn is skipped.
 */
open class WatcherRenderer<S> {
    val watchers: MutableList<(S) -> Unit> = mutableListOf()
    private var last: S? = null

    fun render(state: S) {
        if (state == last) return
        last = state
        watchers.forEach { it(state) }
    }
}
