/*
 * Maps a recipients state flow to its transaction pages. Collecting starts the upstream flow, and
 * an inner collector forwards each state's page. Nothing is filtered or deduplicated, so identical
 * pages are emitted again.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.recipients.data.model.transaction.Transaction

class TransactionFlow(private val upstream: StoreStateFlow) : ValueFlow<PagedItems<Transaction>> {

    override suspend fun collect(collector: ValueCollector<PagedItems<Transaction>>) {
        upstream.collect(TransactionCollector(collector))
    }

    // Forwards the transactions page of every emitted recipients state.
    class TransactionCollector(
        private val downstream: ValueCollector<PagedItems<Transaction>>
    ) : ValueCollector<TransferRecipientsState> {

        override suspend fun emit(value: TransferRecipientsState) {
            downstream.emit(value.transactions)
        }
    }
}
