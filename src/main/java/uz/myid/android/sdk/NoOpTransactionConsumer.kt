/*
 * Accepts a Transaction and does nothing, for use where a callback is required.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.data.model.cell.Transaction

object NoOpTransactionConsumer : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {}
}
