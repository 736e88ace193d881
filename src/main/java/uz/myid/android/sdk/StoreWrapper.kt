/*
 * Delegates its store API to a factory-built categories store that starts from a default state,
 * bootstraps with GetCategories, runs the given executors, reduces with PaymentCategoriesReducer
 * and notifies the observer.
 */
package uz.myid.android.sdk

class StoreWrapper(
    val executors: Set<MviStore<PaymentCategoryIntent, Action, MyHomeCategoriesState, Event, Label>>,
    storeFactory: MviStoreFactory,
    observer: CategoriesStoreObserver,
) :
    StoreApi,
    StateStore<PaymentCategoryIntent, MyHomeCategoriesState, Label> by storeFactory.createStore(
        initialState = MyHomeCategoriesState(),
        bootstrapper = ActionBootstrapper(
            Action.GetCategories
        ),
        executorFactory = {
            ActionExecutors(executors)
        },
        observers = setOf(observer),
        reducer = PaymentCategoriesReducer()
    )
