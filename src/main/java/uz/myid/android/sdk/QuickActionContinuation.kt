/*
 * Checks whether a card is blocked, clears the loading state and posts one navigation event that
 * matches the result. Loading is cleared before any event is posted, whatever the outcome. States
 * not matched below post no event.
 */
package uz.myid.android.sdk

class QuickActionContinuation(executor: TransactionsMainExecutor, isQuickAction: Boolean) {
    val executor: TransactionsMainExecutor
    val isQuickAction: Boolean

    init {
        this.executor = executor
        this.isQuickAction = isQuickAction
    }

    suspend fun invokeSuspend() {
        val e1: CardIssueState = TransactionsMainExecutor.checkCardBlocked(executor)
        executor.updateState(StateMessage.LoadingChanged(false, isQuickAction))
        // Blocked, offered and waiting states carry their own data, so they are matched by type.
        // The P2P and create states are single instances, so they are matched by equality.
        if (e1 is CardIssueState.CardBlocked) {
            executor.postEvent(NavEvent.ShowMessage(e1.title, e1.subtitle))
        } else if (e1 is CardIssueState.IssueOffered) {
            executor.postEvent(NavEvent.ScheduledNavigation(e1.creditId))
        } else if (e1 is CardIssueState.IssueWaiting) {
            executor.postEvent(NavEvent.ShowDialog(e1.title, e1.subtitle))
        } else if (e1 == CardIssueState.OpenP2P.instance) {
            executor.postEvent(NavEvent.OpenAnorNasiyaP2PScreen.instance)
        } else if (e1 == CardIssueState.CreateIssue.instance) {
            executor.postEvent(NavEvent.OpenCreateInstallmentIssueScreen.instance)
        }
    }
}
