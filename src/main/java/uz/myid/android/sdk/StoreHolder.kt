/*
 * Delegates every store member to a lifecycle-bound store. That store starts from an empty
 * StoreState, is bootstrapped with StartTimerStories, and uses the given executor and
 * StoreReducer.
 */
package uz.myid.android.sdk

internal class StoreHolder(
    storeFactory: ContentSlot,
    executor: ActionHandler
) : FeatureStoreBinding, Store3<SealedMarker2, StoreState, StoryAction> by storeFactory.rememberStoreWithLifecycle(
    initialState = StoreState(),
    bootstrapper = ActionQueue2(StoriesAction.StartTimerStories),
    executorFactory = { executor },
    reducer = StoreReducer
)
