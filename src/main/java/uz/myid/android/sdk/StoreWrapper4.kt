/*
 * Builds the AsiaPay transfer screen's store by delegating its IntentStore to createStore. The
 * store starts from a default AsiaPayTransferState and bootstraps with ActionSourceKind.Root. It
 * runs the supplied executors through ActionExecutors, reduces with StateReducer and registers the
 * observer.
 */
package uz.myid.android.sdk

internal class StoreWrapper4(
    private val executors: Set<MviStore<ScreenIntent, ActionSourceKind, AsiaPayTransferState, BottomSheetAction, ScreenAction>>,
    observer: ActionObserver,
    storeFactory: StoreFactory,
) : ActionHandler5, IntentStore<ScreenIntent, AsiaPayTransferState, ScreenAction> by createStore(
    storeFactory = storeFactory,
    autoInit = false,
    initialState = AsiaPayTransferState(),
    bootstrapper = Bootstrapper(
        ActionSourceKind.Root
    ),
    executorFactory = {
        ActionExecutors<ScreenIntent, ActionSourceKind, AsiaPayTransferState, BottomSheetAction, ScreenAction, AsiaPayTransferState>(
            executors
        )
    },
    reducer = StateReducer(),
    elements = BuilderHelper.singleton2(observer)
)
