/*
 * Callable wrapper that passes each value it receives on to the wrapped flow collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class ResultCollectLambda<T>(private val collector: FlowCollector<T>) {
    suspend operator fun invoke(value: T) {
        collector.emit(value)
    }
}
