/*
 * Forwards each received TransferRequest2 to the host's view model as OnNewPaymentReceived.
 */
package uz.myid.android.sdk

class PaymentIntentDispatcher(private val host: MyHomeCreateGroupFragment): (TransferRequest2) -> Unit {

    override fun invoke(payment: TransferRequest2) {
        host.viewModel.accept(MyHomeEvent.OnNewPaymentReceived(payment))
    }
}
