/*
 * Makes a CreditStore by delegating to a factory-built store that starts from an empty
 * CreditState, is bootstrapped with LoadDetails, runs StateBuilder over the given executors, and
 * reports to the analytics observer.
 */
package uz.myid.android.sdk

class IntentStore2(
    private val executors: Set<MviStore<PaymentScreenAction, DetailsState, CreditState, PaymentDetailsEvent, NavigationEvent13>>,
    storeFactory: StoreFactory,
    observer: AnalyticsTrackingHandler
) :
    CreditStore,
    Store3<PaymentScreenAction, CreditState, NavigationEvent13> by storeFactory.createStore(
        initialState = CreditState(),
        bootstrapper = ActionBootstrapper(DetailsState.LoadDetails),
        executorFactory = { StateBuilder(executors) },
        observers = BuilderHelper.singleton2(observer),
        reducer = CreditStateReducer()
    )
