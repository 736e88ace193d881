/*
 * Wraps a single transaction as one entry of the history list.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.list.data.model.Transaction

class HistoryTransactionItem(val transaction: Transaction) : HistoryListItem
