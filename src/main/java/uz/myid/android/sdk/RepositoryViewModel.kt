/*
 * Handles repository actions by launching a coroutine on the shared scope; CreateGroup only calls
 * createGroup and emits no event, effect or state.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

class RepositoryViewModel(
    repository: MyHomeRepositoryImpl
) : BaseViewModel3<RepositoryAction, RepositoryIntent>() {

    private val repository: MyHomeRepository = repository

    override fun handleAction(action: RepositoryAction) {
        when (action) {
            is RepositoryAction.CreateGroup -> {
                scope.launch {
                    repository.createGroup()
                }
            }
        }
    }
}
