/*
 * Unwraps each Result from the source flow for the downstream collector. Data lists are emitted,
 * an Error's exception is thrown out of collect and ends collection, and any other variant emits
 * nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet

class WalletTokenFlow(
    private val source: WalletsFlow,
    private val mapper: MonitoringHistoryRepositoryImpl,
) : Flow<List<AbstractWallet>> {

    override suspend fun collect(collector: FlowCollector<List<AbstractWallet>>) {
        source.collect(object : FlowCollector<Result<List<AbstractWallet>>> {
            override suspend fun emit(value: Result<List<AbstractWallet>>) {
                when (value) {
                    is Result.Data<List<AbstractWallet>> -> value.value
                    is Result.Error -> throw value.error
                    else -> null
                }?.let { collector.emit(it) }
            }
        })
    }
}
