/*
 * Callback that sends a Refresh intent to the fragment's store when invoked.
 */
package uz.myid.android.sdk

class ReportAction(private val presenter: AmirsoyMainFragment) : Function0<Unit> {
    override fun invoke() {
        presenter.store.accept(AmirsoyMainIntent.Refresh)
    }
}
