/*
 * Wraps an event flow and passes on only StartTimer events, dropping all others. Each collect call
 * starts a fresh collection of the upstream flow.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.ScreenEvent2 as ScreenEvent

internal class FilteredFlow3(private val upstream: Flow<ScreenEvent>) : Flow<ScreenEvent> {
    override suspend fun collect(collector: FlowCollector<ScreenEvent>) {
        upstream.collect { event ->
            if (event is ScreenEvent.StartTimer) {
                collector.emit(event)
            }
        }
    }
}
