/*
 * Forwards every emitted flow value to the wrapped Collector, unchanged.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter<T>(
    private val delegate: Collector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = delegate.emit(value)
}
