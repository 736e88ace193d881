/*
 * Wraps a home-screen MVI store built by ContentSlot and passes every Store call on to it. The
 * store begins with LoadMyHomes and then AddDefaultTemplates queued, reduces state with
 * HomeReducer, runs actions through the given executors and publishes through the analytics
 * tracker. autoInit is passed as false, and init() calls the store's own init.
 */
package uz.myid.android.sdk

internal class StoreFacade(
    private val executors: Set<MviStore<HomeIntent, MyHomesAction, HomeState, HomeLabel, NavigationEvent>>,
    storeFactory: ContentSlot,
    observer: AnalyticsEventTracker,
) : NavigationEventListener, Store<HomeIntent, HomeState, NavigationEvent> {

    private val store = storeFactory.create(
        initialIntent = ActionQueue(
            MyHomesAction.LoadMyHomes,
            MyHomesAction.AddDefaultTemplates
        ),
        reducer = HomeReducer(),
        executorFactory = { ActionExecutors(executors) },
        autoInit = false,
        initialState = HomeState(),
        newPublisher = BuilderHelper.singleton(observer)
    )

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: HomeIntent) {
        store.accept(intent)
    }

    override val state: HomeState
        get() = store.state

    override fun init() {
        store.init()
    }

    override fun labels(observer: ResultCallback<in NavigationEvent>): Resettable {
        return store.labels(observer)
    }

    override fun states(observer: ResultCallback<in HomeState>): Resettable {
        return store.states(observer)
    }
}
