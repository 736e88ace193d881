/*
 * Handles dashboard actions for the MVI store. Only RequestCashbackBalance launches a coroutine in
 * the executor's scope, and every other action is ignored.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

internal class CashbackActionExecutor(
    private val repository: CashbackRepository,
) : MviExecutor<MainIntent, DashboardAction, MainState, HomeState, StatusEvent>() {

    override fun handleAction(action: DashboardAction, getState: StateGetter<MainState>) {
        when (action) {
            DashboardAction.RequestCashbackBalance -> requestCashbackBalance()
            else -> Unit
        }
    }

    private fun requestCashbackBalance() {
        scope.launch {
        }
    }

}
