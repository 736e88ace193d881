/*
 * Callback that makes the owning view model handle a refresh status.
 */
package uz.myid.android.sdk

class ViewModelRefreshAction(val owner: PaymentsViewModel2) : Function0<Unit> {

    override fun invoke() {
        owner.handleStatus(StatusEvent.Refresh)
    }
}
