/*
 * Invoking it passes LoadMorePayments to the wrapped action callback.
 */
package uz.myid.android.sdk

class CloseClickAction(private val onAction: (PaymentsScreenAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(PaymentsScreenAction.LoadMorePayments)
}
