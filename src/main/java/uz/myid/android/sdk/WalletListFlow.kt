/*
 * Wraps an upstream flow of wallet-list load results and transforms each emitted value before
 * passing it downstream. collect gives upstream a WalletMapCollector, which applies value.map with
 * a WalletFilterMapper built from walletMapper. Nothing runs until the flow is collected, and each
 * collection collects upstream again.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.common.card.manager.base.AbstractWallet

internal class WalletListFlow(
    private val upstream: Flow<CardLoadResult<List<AbstractWallet>>>,
    private val walletMapper: WalletFilter2,
) : Flow<CardLoadResult<List<AbstractWallet>>> {

    override suspend fun collect(
        collector: FlowCollector<CardLoadResult<List<AbstractWallet>>>
    ) {
        upstream.collect(
            WalletMapCollector(collector, walletMapper)
        )
    }

    class WalletMapCollector(
        private val collector: FlowCollector<CardLoadResult<List<AbstractWallet>>>,
        private val walletMapper: WalletFilter2,
    ) : FlowCollector<CardLoadResult<List<AbstractWallet>>> {

        /**
         * A new WalletFilterMapper is built for every emitted value.
         */
        override suspend fun emit(value: CardLoadResult<List<AbstractWallet>>) {
            collector.emit(
                value.map(
                    WalletFilterMapper(walletMapper)
                )
            )
        }
    }
}
