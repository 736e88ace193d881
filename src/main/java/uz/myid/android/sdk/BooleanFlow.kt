/*
 * Turns a flow of integers into a flow of booleans: on each collection the upstream is wrapped,
 * and each value is sent on in order as true unless it is zero, so 0 gives false while 5 or -1
 * give true.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlow(private val upstream: Flow<Int>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanFlowCollector(collector))
    }

    private class BooleanFlowCollector<T : Number>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value.toInt().let {
                collector.emit(it != 0)
            }
        }
    }
}
