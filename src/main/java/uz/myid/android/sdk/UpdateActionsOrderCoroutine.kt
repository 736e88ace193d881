/*
 * Saves the executor's current quick action order through its repository.
 */
package uz.myid.android.sdk

class UpdateActionsOrderCoroutine(private val viewModel: QuickActionsOrderExecutor) {

    suspend fun run() {
        // The cast throws ClassCastException if the state is of any other type.
        val state = viewModel.state() as QuickActionsOrderState
        viewModel.repository.updateQuickActions(state.actions)
    }
}
