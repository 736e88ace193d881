/*
 * No-argument callback that sends the CreatePayment event to the handler.
 */
package uz.myid.android.sdk

class CreatePaymentAction(
    private val action: (AmountInputEvent) -> Unit,
): () -> Unit {

    override fun invoke() {
        action(AmountInputEvent.CreatePayment)
    }
}
