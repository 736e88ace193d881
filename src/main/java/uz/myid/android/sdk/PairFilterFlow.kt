/*
 * Re-emits the upstream string pairs through FilterCollector, so only pairs with a valid key and a
 * non-blank value reach the collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairFilterFlow(private val barcodeMethod: Flow<Pair<String, String>>) : Flow<Pair<String, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        barcodeMethod.collect(FilterCollector(collector))
    }
}
