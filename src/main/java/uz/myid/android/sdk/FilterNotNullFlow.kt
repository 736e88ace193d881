/*
 * Wraps an upstream flow of nullable lists and emits only the non-null ones, collecting upstream
 * through a collector that drops null values.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotNullFlow(
    private val upstream: Flow<List<ItemCounter>?>
) : Flow<List<ItemCounter>> {
    override suspend fun collect(collector: FlowCollector<List<ItemCounter>>) {
        upstream.collect(collector = FilterNotNullCollector(collector = collector))
    }

    private class FilterNotNullCollector(
        private val collector: FlowCollector<List<ItemCounter>>
    ) : FlowCollector<List<ItemCounter>?> {
        override suspend fun emit(value: List<ItemCounter>?) {
            // Null lists are skipped, not forwarded.
            value?.let {
                collector.emit(it)
            }
        }
    }
}
