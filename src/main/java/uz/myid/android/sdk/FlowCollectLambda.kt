/*
 * Suspend function that forwards each Screen it is given to the wrapped FlowCollector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(private val collector: FlowCollector<Screen>) : suspend (Screen) -> Unit {
    override suspend fun invoke(value: Screen) {
        collector.emit(value)
    }
}
