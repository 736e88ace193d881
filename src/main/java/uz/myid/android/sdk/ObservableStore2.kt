/*
 * Each store call first goes out to every sink in observers and is then forwarded to executor, so
 * sinks see an event before the wrapped store handles it. subscribe wraps the caller's callbacks
 * in ObservingStoreObserver. That wrapper reports messages and labels to the same sinks before
 * passing them on, and it reads state straight from the callbacks.
 */
package uz.myid.android.sdk

/**
 * Decorator for [MviStore] that notifies all [AnalyticsMessageSink] instances about Intents, Actions, Messages and
 * Labels.
 */
internal class ObservableStore2<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    private val executor: MviStore<Intent, Action, State, Message, Label>,
    private val observers: Set<AnalyticsMessageSink>,
) : MviStore<Intent, Action, State, Message, Label> {

    override fun dispose() {
        // Sinks are told first, so they run while executor is not yet disposed.
        observers.forEach { it.onStoreDisposed() }
        executor.dispose()
    }

    override fun subscribe(callbacks: MviStore.StoreObserver<State, Message, Action, Label>) {
        observers.forEach { it.onSubscribe() }
        // The wrapper, not the raw callbacks, is what executor sees, which lets messages and
        // labels pass through the sinks.
        executor.subscribe(ObservingStoreObserver(callbacks, this))
    }

    override fun dispatch(action: Action) {
        observers.forEach { it.onAction(action) }
        executor.dispatch(action)
    }

    override fun accept(intent: Intent) {
        observers.forEach { it.onIntent(intent) }
        executor.accept(intent)
    }

    private class ObservingStoreObserver<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
        private val callbacks: MviStore.StoreObserver<State, Message, Action, Label>,
        private val store: ObservableStore2<Intent, Action, State, Message, Label>,
    ) : MviStore.StoreObserver<State, Message, Action, Label> {

        override val state: State
            get() = callbacks.state

        override fun onMessage(message: Message) {
            store.observers.forEach { it.onMessage(message) }
            callbacks.onMessage(message)
        }

        override fun onAction(action: Action) {
            // Actions reaching the observer go straight to callbacks; sinks hear of actions only
            // through dispatch.
            callbacks.onAction(action)
        }

        override fun onLabel(label: Label) {
            store.observers.forEach { it.onLabel(label) }
            callbacks.onLabel(label)
        }
    }
}
