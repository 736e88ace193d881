/*
 * Emits its fixed delay in milliseconds, once, into a flow collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class DelayEmitter(
    private val delayMillis: Long
) {

    suspend fun emit(collector: FlowCollector<Long>) {
        collector.emit(delayMillis)
    }

}
