/*
 * Wraps a store built by the given ContentSlot and exposes it as both ProfileFeatureStore and
 * Store3, with every member delegating to it. The store starts from a default ProfileState2, is
 * bootstrapped with FormAction.Layout, runs intents through ActionExecutors over the supplied
 * executors, reduces with ProfileReducer and reports to the one tracker.
 */
package uz.myid.android.sdk

class FeatureStore2(val executors: Set<MviStore<Intent2, Any, ProfileState2, ProfileMessage, BottomSheetEvent>>,observer: AnalyticsIntentTracker ,storeFactory: ContentSlot) : ProfileFeatureStore, Store3<Intent2, ProfileState2, BottomSheetEvent> {

    private val store = storeFactory.createStore(
        initialState = ProfileState2(),
        bootstrapper = ActionQueue2<FormAction>(FormAction.Layout),
        executorFactory = { ActionExecutors(executors) },
        trackers = singleSet(observer),
        reducer = ProfileReducer()
    )



    override fun accept(intent: Intent2) = store.accept(intent)

    override val state: ProfileState2
        get() = store.state

    override fun labels(observer: ResultCallback5<BottomSheetEvent>): Resettable2 = store.labels(observer)

    override fun init() = store.init()

    override fun states(observer: ResultCallback5<ProfileState2>): Resettable2 =
        store.states(observer)

    override fun dispose() = store.dispose()
}
