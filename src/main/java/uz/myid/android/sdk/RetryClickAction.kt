/*
 * Invoking it passes RefreshPayments to the wrapped action callback.
 */
package uz.myid.android.sdk

class RetryClickAction(private val onAction: (PaymentsScreenAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(PaymentsScreenAction.RefreshPayments)
}
