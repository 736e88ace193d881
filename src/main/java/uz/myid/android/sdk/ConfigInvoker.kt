/*
 * Callback that reports its scope to configBlock as a selected cheque item; throws
 * ClassCastException if scope is not a TransactionItem.
 */
package uz.myid.android.sdk

class ConfigInvoker(
    private val configBlock: (ChequeEvent) -> Unit,
    private val scope: IdentifiedItem2
) : () -> Unit {
    override fun invoke() {
        configBlock(ChequeEvent.ChequeItemSelected(scope as TransactionItem))
    }
}
