/*
 * Wraps a flow of wallet-list results, and on collection keeps only the wallets the predicate
 * accepts in each result before passing it downstream, one emission per upstream emission.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractWallet

class WalletFlow2(
    upstream: Flow<Result3<List<AbstractWallet>>>,
    private val mapper: WalletFilterPredicate
) : Flow<Result3<List<AbstractWallet>>> {
    private val upstream: Flow<Result3<List<AbstractWallet>>> = upstream

    override suspend fun collect(
        collector: FlowCollector<Result3<List<AbstractWallet>>>
    ) {
        upstream.collect(WalletMappingCollector(collector, mapper))
    }

    /**
     * A new collector is created for each collect call, so collections share no state beyond the
     * mapper.
     */
    class WalletMappingCollector(
        private val downstream: FlowCollector<Result3<List<AbstractWallet>>>,
        private val mapper: WalletFilterPredicate
    ) : FlowCollector<Result3<List<AbstractWallet>>> {
        override suspend fun emit(value: Result3<List<AbstractWallet>>) {
            // Only the Result3 payload is mapped, so failures pass through unchanged.
            downstream.emit(value.map { wallets -> wallets.filter(mapper) })
        }
    }
}
