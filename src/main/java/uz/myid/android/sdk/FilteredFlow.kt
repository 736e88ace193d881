/*
 * Re-emits the strings of a MutableStateFlow but drops blank ones, by wrapping each downstream
 * collector in a filtering collector for that collect call.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: MutableStateFlow<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilteringCollector(collector))
    }

    private class FilteringCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Empty and whitespace-only strings are never passed on, and the cast assumes every
            // upstream value is a String.
            if ((value as String).let { it.isBlank() }.not()) {
                collector.emit(value)
            }
        }
    }
}
