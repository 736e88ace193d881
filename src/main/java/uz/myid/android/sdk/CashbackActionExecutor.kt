package uz.myid.android.sdk

internal class CashbackActionExecutor(
    private val repository: CashbackRepository,
) : MviExecutor<DashboardIntent, DashboardAction, MainState, HomeState, StatusEvent>() {

    override fun executeAction(action: DashboardAction, getState: StateGetter) {
        when (action) {
            // The when covers only the cashback balance request; any other DashboardAction is
            // ignored.
            DashboardAction.RequestCashbackBalance -> requestCashbackBalance()
        }
    }

    private fun requestCashbackBalance() {
        // The coroutine body is empty, so this request does nothing and the repository is never
        // called.
        coroutine {
        }
    }

}
