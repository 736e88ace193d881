/*
 * Turns each picked DateValue into a DateChanged action carrying its date and sends it to the
 * fragment's store.
 */
package uz.myid.android.sdk

class ActionEventForwarder(val viewModel: MonitoringHistoryFilterFragment) : Function1<DateValue, Unit> {
    override fun invoke(it: DateValue) {
        viewModel.store.accept(TransactionsFilterAction.DateChanged(it.date))
    }
}
