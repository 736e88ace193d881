/*
 * Transaction store that builds one inner store from the given factory and delegates every
 * interface method to it. The inner store starts from TransactionState(0) with a queued Bootstrap
 * action, the executors wrapped by ExecutorsProvider, the single observer and HistoryReducer.
 */
package uz.myid.android.sdk

class LoggingStore(
    executors: Set<StoreExecutor<TransactionIntent, TransactionAction, TransactionState, TransactionMessage, TransactionLabel>>,
    observer: NavigationCallbacks,
    storeFactory: StoreFactory
) : TransactionStore, StateStore<TransactionIntent, TransactionState, TransactionLabel> {

    @JvmField
    val executors: Set<StoreExecutor<TransactionIntent, TransactionAction, TransactionState, TransactionMessage, TransactionLabel>> = executors

    /**
     * Created in the initializer, so the executor set and the observer cannot change for the life
     * of this store.
     */
    @JvmField
    val store: StateStore<TransactionIntent, TransactionState, TransactionLabel> = StoreFactories.create(
        storeFactory,
        false,
        TransactionState(0),
        ActionQueue2(arrayOf(TransactionAction.Bootstrap)),
        ExecutorsProvider(executors = executors),
        setOf(observer),
        HistoryReducer(),
        3
    )

    /**
     * This class keeps no state of its own, so disposing the delegate is all that dispose() does.
     */
    override fun dispose() = store.dispose()

    override fun accept(intent: TransactionIntent) = store.accept(intent)

    override fun init() = store.init()

    override fun states(observer: ResultCallback5<TransactionState>): Subscription = store.states(observer)

    override fun labels(observer: ResultCallback5<TransactionLabel>): Subscription = store.labels(observer)

    override fun getState(): TransactionState = store.getState()
}
