/*
 * Forwards a clicked transaction to onResult, which is treated as a SearchAction callback, wrapped
 * as TransactionSelected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.recipients.data.model.transaction.Transaction

class TransactionClickFunction(val onResult: ResultSource<Unit>) : Lambda(1), Function1<Transaction, Unit> {
    override fun invoke(it: Transaction) {
        (onResult as Function1<SearchAction, Unit>).invoke(SearchAction.TransactionSelected(it))
    }
}
