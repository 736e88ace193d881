/*
 * Forwards a page of transactions to the adapter's submitData and returns its result.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

internal suspend fun TransactionAdapter.initTransaction(state: PagingData<Transaction>) =
    submitData(state)
