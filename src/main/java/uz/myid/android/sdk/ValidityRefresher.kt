/*
 * Reports whether the store's current state is refreshable, and offers a shared action that
 * dismisses the store's screen only in that case.
 */
package uz.myid.android.sdk

class ValidityRefresher(val store: DismissibleScreen) : RefreshCondition {

    override fun isEnabled(): Boolean {
        return store.currentState().isRefreshable
    }

    companion object {
        /**
         * Same singleton as RefreshIfValidAction, exposed under this name.
         */
        val conditionalRefresh = RefreshIfValidAction
    }

    /*
     Dismisses the screen when the current state is refreshable
     */
    object RefreshIfValidAction : (ValidityRefresher) -> Unit {
        override fun invoke(refresher: ValidityRefresher) {
            if (refresher.isEnabled()) {
                refresher.store.onDismiss()
            }
        }
    }
}
