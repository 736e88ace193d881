package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

/** A tap on a transaction row of TransactionAdapter. */
fun interface TransactionListener {
    fun onItemClick(transaction: Transaction)
}

/** The cards page's transaction listener: it opens the transaction's cheque. */
typealias ChequeFragment2 = TransactionListener
