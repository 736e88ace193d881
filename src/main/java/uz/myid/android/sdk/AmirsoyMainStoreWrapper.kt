/*
 * Builds the main screen's store once, at construction, through storeFactory and forwards every
 * ActionRelay call to it by delegation. The store starts from a fixed MainState, queues
 * InitAmirsoyMainScreen as its first action, reduces with MainReducer and gets the observer,
 * wrapped by BuilderHelper.singleton, as middleware.
 */
package uz.myid.android.sdk

internal class AmirsoyMainStoreWrapper(
    private val executors: Set<@JvmSuppressWildcards MviStore<MainIntent, MainAction, MainState, MainMessage, MainNavigation>>,
    observer: StateObserver,
    storeFactory: StoreFactory
) : StoreHolder,
    ActionRelay<MainIntent, MainState, MainNavigation> by (storeFactory.createStore(
        initialState = MainState(""),
        initialIntents = ActionQueue(MainAction.InitAmirsoyMainScreen),
        executorProvider = ExecutorsFactory(executors),
        reducer = MainReducer(),
        middleware = BuilderHelper.singleton(observer)
    )) {

    /**
     * Passed to the store as executorProvider; each invocation wraps the same injected set in a
     * new ActionExecutors.
     */
    internal class ExecutorsFactory(
        private val executors: Set<@JvmSuppressWildcards MviStore<MainIntent, MainAction, MainState, MainMessage, MainNavigation>>,
    ) : () -> ActionExecutors<MainIntent, MainAction, MainState, MainMessage, MainNavigation> {

        override fun invoke() = ActionExecutors(executors)
    }
}
