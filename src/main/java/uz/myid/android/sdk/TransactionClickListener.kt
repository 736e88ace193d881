/*
 * A click handler as a function object that ignores the clicked view and passes its fixed
 * transaction to the owner's listener.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

class TransactionClickListener(
    private val owner: TransactionViewHolder,
    private val transaction: Transaction
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        owner.listener.onTransactionClick(transaction)
    }
}
