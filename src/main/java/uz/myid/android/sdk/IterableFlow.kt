/*
 * Emits each integer of the given range to the collector in ascending order, suspending on every
 * emit.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class IterableFlow(range: IntRange) : Flow<Any?> {
    private val iterable: Iterable<Any?> = range

    override suspend fun collect(collector: FlowCollector<Any?>) {
        iterable.forEach { element -> collector.emit(element) }
    }
}
