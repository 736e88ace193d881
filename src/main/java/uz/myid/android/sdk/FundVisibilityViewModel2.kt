package uz.myid.android.sdk

class FundVisibilityViewModel2(val fundVisibilityManger: ThemeHolder) :
    BaseViewModel3() {
    override fun handleAction(action: DashboardAction) {
        // Other actions are ignored; the balance-state load runs in a coroutine on scope.
        if (action is DashboardAction.GetBalanceState) {
            val s = BalanceStateCoroutine(this, null)
            CoroutineLauncher.launch(scope, null, null, s , 3)
        }
    }

    override fun handleIntent(intent: HomeIntent2) {
        if (intent is HomeIntent2.ChangeBalanceVisibility) {
            // Visibility is set to true whenever balanceState is anything other than DEFAULT.
            val z = currentState().balanceState != ViewState5.DEFAULT
            fundVisibilityManger.setVisible(z)
        }
    }
}
