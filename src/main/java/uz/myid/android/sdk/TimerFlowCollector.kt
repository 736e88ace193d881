/*
 * Flow that takes each second from upstream, sends a timer label to the transformer and then emits
 * Unit downstream. Positive seconds become a "00:ss" label. Zero or less sends Finished.
 */
package uz.myid.android.sdk

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class TimerFlowCollector(
    private val upstream: ValueFlow<Int>,
    private val transformer: FlowStateFactory
) : ValueFlow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { second ->
            if (second > 0) {
                transformer.send(
                    TimerLabel.ShowTime(
                        "00:%02d".format(
                            Locale.US,
                            second
                        )
                    )
                )
            } else {
                transformer.send(TimerLabel.Finished)
            }
            // Emits only after the label is sent, so downstream sees each tick after its label.
            collector.emit(Unit)
        }
    }
}
