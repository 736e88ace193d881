/*
 * Merchants store that forwards every call to an inner store built in init. That store starts from
 * an empty MerchantsStoreState, a bootstrapper queuing Init then Load, a MerchantsReducer, the
 * given observer and the supplied factory. Intents, disposal, and state and label subscriptions
 * all pass straight through to it.
 */
package uz.myid.android.sdk

internal class MyHomeMerchantsStore(
    executors: Set<MviStore<MerchantsIntent, MerchantsAction, MerchantsStoreState, SearchState, MerchantsLabel>>,
    storeFactory: ContentSlot,
    observer: AnalyticsEventTracker3
) : MerchantsStore, Store3<MerchantsIntent, MerchantsStoreState, MerchantsLabel> {

    private val executors: Set<MviStore<MerchantsIntent, MerchantsAction, MerchantsStoreState, SearchState, MerchantsLabel>>
    private val store: Store3<MerchantsIntent, MerchantsStoreState, MerchantsLabel>
    /**
     * Reads the inner store's state on every access; nothing is cached here.
     */
    override val state: MerchantsStoreState
        get() = store.state

    init {
        this.executors = executors
        // The executor factory wraps the same executor set in a new ActionExecutors each time it
        // is called.
        store = store(
            initialState = MerchantsStoreState(),
            bootstrapper = ActionQueue2(MerchantsAction.Init, MerchantsAction.Load),
            executorFactory = { ActionExecutors(executors) },
            reducer = MerchantsReducer(),
            observers = BuilderHelper.singleton2(observer),
            storeFactory = storeFactory
        )
    }

    override fun init() {
        store.init()
    }

    override fun accept(intent: MerchantsIntent) {
        store.accept(intent)
    }

    override fun dispose() {
        store.dispose()
    }

    /**
     * The subscription handle comes from the inner store unchanged.
     */
    override fun labels(observer: ResultCallback5<MerchantsLabel>): Resettable2 {
        return store.labels(observer)
    }

    override fun states(observer: ResultCallback5<MerchantsStoreState>): Resettable2 {
        return store.states(observer)
    }
}
