/*
 * Store that delegates to the one built by the given factory: it starts from an empty
 * ExecutorState, is bootstrapped with OpenMainTransaction, runs the injected executors, reports to
 * the observer and reduces with TabSwitchReducer.
 */
package uz.myid.android.sdk

class ExecutorStore(
    val executors: Set<@JvmSuppressWildcards MviStore<NavigationCommand, TransactionAction, ExecutorState, IntHolder2, NavigationAction2>>,
    observer: TransferTypeIntentHandler,
    storeFactory: StoreFactory
) : ProductStatusStore, Store3<NavigationCommand, ExecutorState, NavigationAction2> by storeFactory.createStore(
    initialState = ExecutorState(),
    bootstrapper = ActionBootstrapper(TransactionAction.OpenMainTransaction),
    executorFactory = { ActionExecutors(executors) },
    observers = setOf(observer),
    reducer = TabSwitchReducer
)
