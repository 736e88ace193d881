/*
 * Wraps a store built by createStore and forwards every call to it: intents, label and state
 * subscriptions, the current state, init and dispose. The store starts from StoreState(0) with
 * StoreAction.Init queued. It reaches the executors set only through the lambda that wraps it in
 * ActionExecutors, and it reports to the given observer.
 */
package uz.myid.android.sdk

class ObservableStore(
    val executors: Set<@JvmSuppressWildcards MviStore<ResultAction, StoreAction, StoreState, PhoneBookState, StoreLabel>>,
    observer: StoreObserver,
    storeFactory: ContentSlot
) : ScreenStateStore, Store3<ResultAction, StoreState, StoreLabel> {

    val store: Store3<ResultAction, StoreState, StoreLabel> = createStore(
        storeFactory,
        false,
        StoreState(0),
        ActionQueue2(StoreAction.Init),
        { ActionExecutors(executors) },
        singleton2(observer),
        CountryFormReducer(),
        3
    )

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: ResultAction) = store.accept(intent)

    override fun labels(observer: ResultCallback5<StoreLabel>): Resettable2 {
        return store.labels(observer)
    }

    override fun states(observer: ResultCallback5<StoreState>): Resettable2 {
        return store.states(observer)
    }

    override val state: StoreState
        get() = store.state

    override fun init() {
        store.init()
    }
}
