/*
 * Maps each wallet list from the upstream flow to the list of the wallets' accounts, emitting one
 * account list per upstream emission, in the same order.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractWallet

class WalletAccountFlow(
    val upstream: WalletTokenFlow
) : Flow<List<String>> {

    /**
     * Nothing runs until collect is called, and each collect call starts its own collection of
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(
            WalletAccountCollector(collector)
        )
    }

    class WalletAccountCollector(
        val downstream: FlowCollector<List<String>>
    ) : FlowCollector<List<AbstractWallet>> {

        override suspend fun emit(wallets: List<AbstractWallet>) {
            // An empty wallet list still emits an empty account list.
            val accounts = wallets.map { it.account }
            downstream.emit(accounts)
        }
    }
}
