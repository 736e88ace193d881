/*
 * Builds the amount-input store by delegating every store call to one made by StateStoreFactory.
 * It starts from a default AsiaPayAmountInputState and bootstraps GetCourse, then GetMonthlyLimit.
 * Actions run through the injected executor set, state is reduced by StateReducer, and the given
 * observer reports events.
 */
package uz.myid.android.sdk

class StoreWrapper2(
    val executors: Set<@JvmSuppressWildcards MviStore<AmountInputIntent, SdkRequestType, AsiaPayAmountInputState, SheetEvent, AmountViewAction>>,
    observer: AnalyticsMessageHandler,
    storeFactory: StateStoreFactory
) : AmountInputStore, StateStore<AmountInputIntent, AsiaPayAmountInputState, AmountViewAction> by storeFactory.createStore(
    initialState = AsiaPayAmountInputState(),
    bootstrapper = ActionQueue(
        SdkRequestType.GetCourse,
        SdkRequestType.GetMonthlyLimit
    ),
    executorFactory = { ActionExecutors(executors) },
    observer = BuilderHelper.singleton(observer),
    reducer = StateReducer()
)
