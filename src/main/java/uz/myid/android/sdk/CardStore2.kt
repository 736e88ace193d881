/*
 * Provides the payments store by delegating the Store3 contract to a store built by the factory,
 * created with autoInit set to false. It starts from a default MyHomeGroupDetailsState, dispatches
 * LoadPaymentsAction from the bootstrapper, and runs all the given executors through one
 * ExecutorWrapper.
 */
package uz.myid.android.sdk

class CardStore2(
    private val executors: Set<MviStore<PaymentsIntent, PaymentsAction, MyHomeGroupDetailsState, GroupEvent, NavigationEffect>>,
    storeFactory: ContentSlot,
    observer: AnalyticsMessageHandler3
) : CardStore, Store3<PaymentsIntent, MyHomeGroupDetailsState, NavigationEffect> by storeFactory.createStore(
    autoInit = false,
    initialState = MyHomeGroupDetailsState(),
    bootstrapper = SimpleBootstrapper(PaymentsAction.LoadPaymentsAction),
    executorFactory = {
        ExecutorWrapper(
            executors
        )
    },
    reducer = PaymentStateReducer(),
    logger = setOf(observer)
)
