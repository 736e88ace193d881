/*
 * Auto-payment store whose ActionRelay comes from createStore: empty initial state,
 * LoadAutoPaymentForms as initial action, AutoPaymentReducer, one side-effect observer, and a
 * factory returning the injected executor.
 */
package uz.myid.android.sdk

internal class ExecutorBackedStoreFeature(
    executor: MicroloanAutoPaymentStore,
    storeFactory: StoreFactory,
    observer: AutoPaymentObserver,
) : QuickActionsStore,
    ActionRelay<AutoPaymentIntent, MicroloanAutoPaymentState, CardsEvent2> by createStore(
        initialState = MicroloanAutoPaymentState(),
        reducer = AutoPaymentReducer,
        initialActions = ActionBootstrapper(AutoPaymentEvent.LoadAutoPaymentForms),
        sideEffectObservers = singleton2(observer),
        actionExecutorFactory = { executor },
        storeFactory = storeFactory
    )
