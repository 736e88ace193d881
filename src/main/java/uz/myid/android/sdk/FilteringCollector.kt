/*
 * Passes each emitted value upstream only when it is true, so false values are dropped.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector<T>(
    val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value as Boolean) {
            upstream.emit(value)
        }
    }

}
