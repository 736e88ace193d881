/*
 * Wraps a callback so that each invocation sends it the payment-name-clear-clicked event.
 */
package uz.myid.android.sdk

internal class ActionCallbackLambda(
    private val callback: (ScreenEvent7) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback(ScreenEvent7.OnPaymentNameClearClicked)
    }
}
