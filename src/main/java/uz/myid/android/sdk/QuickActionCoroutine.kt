/*
 * Collects the store's quick action lists for as long as run stays suspended and publishes each
 * list as HomeState.Items; an empty list also starts the default quick actions coroutine.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class QuickActionCoroutine(val viewModel: QuickActionExecutor) {
    suspend fun run() {
        viewModel.store.source.actions().collect(ForwardingCollector(object :
            FlowCollector<List<QuickAction>> {
            override suspend fun emit(value: List<QuickAction>) {
                if (value.isEmpty()) {
                    // Launched in the view model's scope without waiting, so the empty list is
                    // still published immediately below.
                    viewModel.scope.launch {
                        defaultQuickActionsCoroutine(viewModel).run()
                    }
                }
                viewModel.updateState(HomeState.Items(QuickActionList(value)))
            }
        }))
    }
}
