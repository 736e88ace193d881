/*
 * Builds the store from an empty State2, sends MicroloanIntent.Init on bootstrap, runs intents
 * through one composite of every given executor, reduces with IntentBootstrapper and notifies both
 * observers; every Store3 call is delegated to it.
 */
package uz.myid.android.sdk

internal class IntentStore(
    val executors: Set<MviStore<BottomSheetAction2, MicroloanIntent, State2, MicroloanEvent4, MicroloanLabel>>,
    storeFactory: ContentSlot,
    observer: IntentObserver,
    microloanObserver: IntentAnalyticsTracker,
) : BankProductStore,
    Store3<BottomSheetAction2, State2, MicroloanLabel> by storeFactory.createStore(
        initialState = State2(),
        bootstrapper = ActionBootstrapper(MicroloanIntent.Init),
        executorFactory = { CompositeExecutor(executors) },
        observers = setOf(microloanObserver, observer),
        reducer = IntentBootstrapper,
    )
