/*
 * Executor that turns a Start action into a Started label and routes intents. Back publishes
 * NavigateBack, and Retry and Submit each launch a coroutine on this scope with the current state.
 * Any other intent is ignored.
 */
package uz.myid.android.sdk

import org.jetbrains.annotations.NotNull

class RepositoryActionHandler(
    @NotNull
    val repository: LazyRef<TransactionApi>
) : BaseViewModel3() {

    override fun executeAction(action: Any) {
        val repositoryAction = action as RepositoryAction
        if (repositoryAction == RepositoryAction.Start) {
            publish(RepositoryLabel.Started)
        }
    }

    override fun executeIntent(intent: Any) {
        val event = intent as RepositoryIntent
        if (event is RepositoryIntent.Back) {
            publish(RepositoryLabel.NavigateBack)
            return
        }
        if (event !is RepositoryIntent.Submit) {
            if (event is RepositoryIntent.Retry) {
                // currentState() must be a RepositoryState, or this cast throws before anything is
                // launched.
                Coroutines.launch(this.scope, null, null, RetryTask(this, currentState() as RepositoryState, null), 3)
            }
            return
        }
        Coroutines.launch(this.scope, null, null, SubmitTask(event.value, currentState() as RepositoryState, this, null), 3)
    }
}
