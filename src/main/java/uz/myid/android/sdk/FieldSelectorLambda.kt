/*
 * Maps a TransactionItem to its transactionNumber, returned as Any?.
 */
package uz.myid.android.sdk

object FieldSelectorLambda : (TransactionItem) -> Any? {
    override fun invoke(it: TransactionItem): Any? = it.transactionNumber
}
