package uz.myid.android.sdk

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
    bootstrapper = ActionBootstrapper(BootstrapAction.Load, BootstrapAction.Observe),
    executorFactory = {
        ActionExecutors(executors)
    },
    reducer = TransactionHistoryReducer,
    observers = setOf(observer)
),
    ProfileStore
