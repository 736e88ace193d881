package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractWallet

/**
 * Wraps an upstream wallet stream and filters each successful list with the predicate before
 * passing it on.
 */
class WalletFlow2(
    upstream: StateStream<Result2<List<AbstractWallet>>>,
    private val mapper: WalletFilterPredicate
) : Flow<Result2<List<AbstractWallet>>> {
    private val upstream: Flow<Result2<List<AbstractWallet>>> = upstream

    override suspend fun collect(
        collector: FlowCollector<Result2<List<AbstractWallet>>>
    ) {
        upstream.collect(WalletMappingCollector(collector, mapper))
    }

    class WalletMappingCollector(
        private val downstream: FlowCollector<Result2<List<AbstractWallet>>>,
        private val mapper: WalletFilterPredicate
    ) : FlowCollector<Result2<List<AbstractWallet>>> {
        override suspend fun emit(value: Result2<List<AbstractWallet>>) {
            // Only the Result2 payload is mapped, so failures pass through unchanged.
            downstream.emit(value.map { wallets -> wallets.filter(mapper) })
        }
    }
}
