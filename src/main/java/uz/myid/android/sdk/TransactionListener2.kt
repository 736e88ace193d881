/*
 * Declares callbacks for a transaction click and for a load starting, finishing or failing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.list.data.model.Transaction

interface TransactionListener2 {
    fun onTransactionClick(transaction: Transaction)
    fun onLoadStarted()
    fun onLoadFinished()
    fun onError()
}
