package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes through only StartTimer events and drops every other event. Collection follows the
 * upstream flow, so cancellation and completion carry over unchanged.
 */
internal class FilteredFlow(private val upstream: Flow<ScreenEvent>) : Flow<ScreenEvent> {
    override suspend fun collect(collector: FlowCollector<ScreenEvent>) {
        upstream.collect { event ->
            if (event is ScreenEvent.StartTimer) {
                collector.emit(event)
            }
        }
    }
}
