package uz.myid.android.sdk

/** Makes the screens' stores: see [createStore]. */
object StoreFactory

/**
 * A store that starts with [initialState]: once initialised, the bootstrapper's actions and then
 * each accepted intent go to the executor, whose messages the reducer turns into the next state and
 * whose labels go to the label observers. The observers see every intent, action, message and
 * label. Labels published while nobody observes them wait for the first label observer, so a
 * screen that subscribes after the store started still gets the labels of its start. Calls come
 * from the main thread.
 */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> StoreFactory.createStore(
    autoInit: Boolean = true,
    initialState: State,
    bootstrapper: ActionBootstrapper<Action>? = null,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    observers: Set<AnalyticsHandler> = emptySet(),
    reducer: Reducer<State, Message>,
): Store3<Intent, State, Label> =
    DefaultStore(initialState, bootstrapper, executorFactory(), observers, reducer).also {
        if (autoInit) it.init()
    }

private class DefaultStore<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    initialState: State,
    private val bootstrapper: ActionBootstrapper<Action>?,
    private val executor: MviStore<Intent, Action, State, Message, Label>,
    private val observers: Set<AnalyticsHandler>,
    private val reducer: Reducer<State, Message>,
) : Store3<Intent, State, Label> {

    override var state: State = initialState
        private set

    private val stateObservers = LinkedHashSet<ResultCallback5<State>>()
    private val labelObservers = LinkedHashSet<ResultCallback5<Label>>()
    private val pendingLabels = ArrayList<Label>()
    private var initialized = false
    private var disposed = false

    override fun init() {
        if (initialized || disposed) return
        initialized = true
        executor.subscribe(
            object : MviStore.StoreObserver<State, Message, Action, Label> {
                override val state: State get() = this@DefaultStore.state

                override fun onMessage(message: Message) {
                    observers.forEach { it.onMessage(message) }
                    this@DefaultStore.state = reducer.reduce(this@DefaultStore.state, message)
                    stateObservers.toList().forEach { it.onSuccess(this@DefaultStore.state) }
                }

                override fun onLabel(label: Label) {
                    observers.forEach { it.onLabel(label) }
                    if (labelObservers.isEmpty()) pendingLabels += label
                    labelObservers.toList().forEach { it.onSuccess(label) }
                }

                override fun onAction(action: Action) = dispatch(action)
            },
        )
        bootstrapper?.bootstrap(::dispatch)
    }

    private fun dispatch(action: Action) {
        if (disposed) return
        observers.forEach { it.onAction(action) }
        executor.dispatch(action)
    }

    override fun accept(intent: Intent) {
        if (disposed) return
        observers.forEach { it.onIntent(intent) }
        executor.accept(intent)
    }

    /** The observer gets the current state at once, then each new one. */
    override fun states(observer: ResultCallback5<State>): Resettable2 {
        stateObservers += observer
        observer.onSuccess(state)
        return subscription { stateObservers -= observer }
    }

    override fun labels(observer: ResultCallback5<Label>): Resettable2 {
        labelObservers += observer
        pendingLabels.toList().also { pendingLabels.clear() }.forEach(observer::onSuccess)
        return subscription { labelObservers -= observer }
    }

    override fun dispose() {
        if (disposed) return
        disposed = true
        executor.dispose()
        observers.forEach { it.onClear() }
        stateObservers.toList().forEach { it.onComplete() }
        labelObservers.toList().forEach { it.onComplete() }
        stateObservers.clear()
        labelObservers.clear()
        pendingLabels.clear()
    }

    private fun subscription(cancel: () -> Unit) =
        object : Resettable2 {
            override fun reset() = cancel()
        }
}
