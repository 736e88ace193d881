/*
 * Wraps a channel as a Flow: collecting it runs the channel's e with a FilteredCollector. That
 * collector forwards only WithdrawalLimitedTimerIntent.Start values to the downstream collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow2(
    private val source: Channel<Any?>,
) : Flow<Any> {
    override suspend fun e(collector: FlowCollector<Any>) {
        source.e(FilteredCollector(collector))
    }
    class FilteredCollector(
        private val collector: FlowCollector<Any>,
    ) : FlowCollector<Any> {
        // Passes on only values of the start intent type.
        override suspend fun a(value: Any) {
            // Any other value, null included, is dropped without being forwarded.
            if (value is WithdrawalLimitedTimerIntent.Start) {
                collector.a(value)
            }
        }
    }
}
