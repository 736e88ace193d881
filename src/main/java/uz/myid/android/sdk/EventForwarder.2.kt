/*
 * Acts as a plain function object that hands each payment screen action to the fragment's view
 * model.
 */
package uz.myid.android.sdk

internal class EventForwarder(private val screen: MyHomePaymentDetailsFragment) :
    (PaymentScreenAction) -> Unit {
    override fun invoke(action: PaymentScreenAction) {
        MyHomePaymentDetailsFragment.SharedCollection.DEFAULT_STATE.apply {
            screen.viewModel.accept(action)
        }
    }
}
