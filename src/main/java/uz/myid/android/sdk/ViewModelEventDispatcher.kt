/*
 * Callback whose payload is ignored: any event makes the fragment's view model load payments.
 */
package uz.myid.android.sdk

class ViewModelEventDispatcher(private val fragment: MyHomeGroupDetailsFragment) : Function1<Event<*>, Unit> {
    override fun invoke(it: Event<*>) {
        fragment.viewModel.accept(PaymentsIntent.LoadPayments)
    }
}
