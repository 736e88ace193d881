package uz.myid.android.sdk

/**
 * Store for international transactions, built by the factory and not started on creation.
 */
class StoreWrapper6(
    val executors: Set<ActionExecutor<IntlTransactionsIntent, Merchants, IntlTransactionsState, AsiaPayBottomSheetState, IntlTransactionsLabel>>,
    observer: TransactionAnalyticsHandler,
    storeFactory: StoreFactory,
) : UiStore, Store<IntlTransactionsIntent, IntlTransactionsState, IntlTransactionsLabel> by storeFactory.createStore(
    autoInit = false,
    initialState = IntlTransactionsState(),
    bootstrapper = ActionQueue(Merchants.InitMerchants),
    executorFactory = { ActionExecutors(executors) },
    eventObservers = setOf(observer),
    reducer = StateReducer()
)
