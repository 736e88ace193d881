/*
 * Maps quick-action intents to work: order and single-action updates launch coroutine objects in
 * viewModelScope, swaps update state directly, and Load fetches from the repository.
 */
package uz.myid.android.sdk

import java.util.Collections
import kotlinx.coroutines.launch

internal class ListReorderViewModel(repository: QuickActionsRepositoryImpl) :
    BaseViewModel2<QuickActionsIntent, ListState, QuickActionsAction>() {

    val repository: QuickActionsRepository = repository

    override fun handleIntent(intent: QuickActionsIntent) {
        when (intent) {
            is QuickActionsIntent.UpdateOrder -> viewModelScope.launch(block = UpdateActionsOrderCoroutine(this))
            is QuickActionsIntent.UpdateAction -> viewModelScope.launch(block = UpdateActionLambda(this, intent.action))
            is QuickActionsIntent.Swap -> {
                // Assumes the current state is a QuickActionsState; any other state throws
                // ClassCastException.
                val listAction = (state() as QuickActionsState).items
                // Swaps in place, so the dispatched Items wraps that same list; out-of-range
                // indices throw.
                Collections.swap(listAction, intent.from, intent.to)
                dispatch(ListState.Items(listAction))
            }
        }

    }

    override fun handleAction(action: QuickActionsAction) {
        if (action is QuickActionsAction.Load) viewModelScope.launch { repository.fetchQuickActions() }
    }


}
