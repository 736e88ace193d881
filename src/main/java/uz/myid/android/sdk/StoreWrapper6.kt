/*
 * Builds the international transactions store by delegating the Store interface to one created by
 * the given StoreFactory. The store is created with autoInit off and an empty
 * IntlTransactionsState. It queues Merchants.InitMerchants as its bootstrap action, wraps the
 * injected executors in ActionExecutors, applies StateReducer and reports to the analytics
 * observer.
 */
package uz.myid.android.sdk

// The store's parts under the names this file gives them.
import uz.myid.android.sdk.ActionBootstrapper as ActionQueue
import uz.myid.android.sdk.AnalyticsHandler as TransactionAnalyticsHandler
import uz.myid.android.sdk.IntlTransactionsEffect as IntlTransactionsLabel
import uz.myid.android.sdk.MviStore as ActionExecutor
import uz.myid.android.sdk.StateReducer5 as StateReducer
import uz.myid.android.sdk.Store3 as Store
import uz.myid.android.sdk.ViewEventSignal as IntlTransactionsIntent

class StoreWrapper6(
    val executors: Set<ActionExecutor<IntlTransactionsIntent, Merchants, IntlTransactionsState, AsiaPayBottomSheetState, IntlTransactionsLabel>>,
    observer: TransactionAnalyticsHandler,
    storeFactory: StoreFactory,
) : UiStore, Store<IntlTransactionsIntent, IntlTransactionsState, IntlTransactionsLabel> by storeFactory.createStore(
    autoInit = false,
    initialState = IntlTransactionsState(),
    bootstrapper = ActionQueue(Merchants.InitMerchants),
    executorFactory = { ActionExecutors(executors) },
    observers = setOf(observer),
    reducer = StateReducer()
)
