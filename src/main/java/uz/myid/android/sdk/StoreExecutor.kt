package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The executor of a screen store: it handles the screen's intents and the bootstrapper's actions,
 * changes the state through messages that the store's reducer applies, and publishes one-time
 * effects. Its coroutines run on the main thread and end when the store is disposed.
 */
abstract class StoreExecutor<Intent : Any, Action : Any, Effect : Any, State : Any> :
    MviStore<Intent, Action, State, Any, Effect> {

    private var observer: MviStore.StoreObserver<State, Any, Action, Effect>? = null

    val viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    protected val currentState: State
        get() = checkNotNull(observer) { "The executor is not attached to a store" }.state

    protected abstract fun handleIntent(intent: Intent)

    protected open fun handleAction(action: Action) = Unit

    protected fun sendEvent(message: Any) {
        observer?.onMessage(message)
    }

    protected fun sendEffect(effect: Effect) {
        observer?.onLabel(effect)
    }

    // The same members under the names that some executors call them by.
    protected val coroutineScope: CoroutineScope get() = viewModelScope

    @Suppress("UNCHECKED_CAST")
    protected fun <S> currentState(): S = currentState as S

    protected fun emitEvent(value: Any) = sendEvent(value)

    protected fun navigate(navigationEvent: Effect) = sendEffect(navigationEvent)

    override fun subscribe(observer: MviStore.StoreObserver<State, Any, Action, Effect>) {
        this.observer = observer
    }

    override fun accept(intent: Intent) = handleIntent(intent)

    override fun dispatch(action: Action) = handleAction(action)

    override fun dispose() {
        viewModelScope.cancel()
        observer = null
    }
}
