/*
 * Starts a balance load when it receives a GetBalanceState action. On a ChangeBalanceVisibility
 * intent it passes visibility to the holder; all other actions and intents are ignored.
 */
package uz.myid.android.sdk

class FundVisibilityViewModel2(val fundVisibilityManager: ThemeHolder) :
    MviExecutor<MainIntent, DashboardAction, MainState, HomeState, StatusEvent>() {
    override fun handleAction(action: DashboardAction, getState: StateGetter<MainState>) {
        if (action is DashboardAction.GetBalanceState) {
            val s = BalanceStateCoroutine(this)
            CoroutineLauncher.launch(scope) { s.load() }
        }
    }

    override fun handleIntent(intent: HomeIntent2, getState: StateGetter<MainState>) {
        if (intent is HomeIntent2.ChangeBalanceVisibility) {
            // Any balanceState other than DEFAULT makes the balance visible; DEFAULT hides it.
            val z = getState().balanceState != ViewState5.DEFAULT
            fundVisibilityManager.setVisible(z)
        }
    }
}
