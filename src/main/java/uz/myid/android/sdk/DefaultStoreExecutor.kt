package uz.myid.android.sdk

/**
 * The executor of the transfers flow's tab store: the start action opens the first tab, a tab
 * click selects that tab and opens it, and back leaves the flow.
 */
class DefaultStoreExecutor :
    MviStore<NavigationCommand, TransactionAction, TabSwitchState, IntHolder2, NavigationAction2> {

    private var observer: MviStore.StoreObserver<TabSwitchState, IntHolder2, TransactionAction, NavigationAction2>? = null

    override fun subscribe(observer: MviStore.StoreObserver<TabSwitchState, IntHolder2, TransactionAction, NavigationAction2>) {
        this.observer = observer
    }

    override fun dispatch(action: TransactionAction) {
        when (action) {
            TransactionAction.OpenMainTransaction -> openTab(0)
        }
    }

    override fun accept(intent: NavigationCommand) {
        when (intent) {
            NavigationCommand.BackTo -> observer?.onLabel(NavigationAction2.BackTo)
            is NavigationCommand.BackToIndex -> openTab(intent.index)
        }
    }

    private fun openTab(index: Int) {
        observer?.onMessage(IntHolder2.IntHolderImpl(index))
        observer?.onLabel(NavigationAction2.IndexedAction(index))
    }

    override fun dispose() {
        observer = null
    }
}
