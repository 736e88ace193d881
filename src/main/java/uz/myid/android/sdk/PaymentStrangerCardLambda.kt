/*
 * Shows a payment failure message: it clears the cheque result, renders the error and stops
 * loading. A null message does nothing.
 */
package uz.myid.android.sdk

class PaymentStrangerCardLambda(
    private val screen: PaymentStrangerCardFragment,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (message != null) {
            screen.viewModel.chequeResult.setValue(null)
            screen.renderFailError(message)
            screen.isLoading.set(false)
        }
    }
}
