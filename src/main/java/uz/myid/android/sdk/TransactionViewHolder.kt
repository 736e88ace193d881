/*
 * Holds a transaction item binding together with a click listener and a lastItem callback. It
 * binds no data itself.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

class TransactionViewHolder(
    val binding: TransactionItemBinding,
    val listener: TransactionListener2,
    val lastItem: (Transaction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    interface TransactionListener2 {
        fun onTransactionClick(transaction: Transaction)
    }
}
