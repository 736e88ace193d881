/*
 * Wraps a history store built from storeFactory and delegates each Store3 call to it. The store
 * starts from an empty HistoryState and bootstraps with a SimpleBootstrapper of FetchItems.
 * Intents run through a CompositeExecutor over the injected executor set and are reduced by
 * HistoryMessageReducer. historyObserver is passed as the sole action executor.
 */
package uz.myid.android.sdk

internal class StoreWrapper5(
    private val executors: @JvmSuppressWildcards MutableSet<MviStore<SourceType, ItemsIntent, HistoryState, ReceivingChequeAction, OutputType>>,
    historyObserver: HistoryObserver,
    storeFactory: ContentSlot
) : ResultCallback8, Store3<SourceType, HistoryState, OutputType> {

    /**
     * Created eagerly in the constructor. The executor factory lambda reads the executors set only
     * when it is invoked.
     */
    private val store: Store3<SourceType, HistoryState, OutputType> =
        storeFactory.create<SourceType, ItemsIntent, HistoryState, ReceivingChequeAction, OutputType>(
            initialState = HistoryState(),
            bootstrapper = SimpleBootstrapper(ItemsIntent.FetchItems),
            executorFactory = {
                CompositeExecutor(executors)
            },
            reducer = HistoryMessageReducer(),
            actionExecutor = setOf(historyObserver)
        )

    override fun init() {
        store.init()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: SourceType) {
        store.accept(intent)
    }

    override fun labels(observer: ResultCallback5<OutputType>): Resettable2 {
        return store.labels(observer)
    }

    override fun states(observer: ResultCallback5<HistoryState>): Resettable2 {
        return store.states(observer)
    }

    override fun getState(): HistoryState {
        return store.state
    }
}
