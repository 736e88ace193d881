/*
 * Reacts only to StartTimerStories, launching startTimer in the scope; other actions do nothing.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

class ActionHandler : BaseViewModel3<StoriesAction>() {
    override fun handle(action: StoriesAction) {
        if (action is StoriesAction.StartTimerStories) {
            scope.launch {
                startTimer()
            }
        }
    }
}
