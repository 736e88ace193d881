/*
 * Flow wrapper that, on each collection, routes every SkiPassEffect from the source through a
 * CarStateCollector to produce destinations.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarStateFlow(
    private val flow: Flow<SkiPassEffect>,
) : Flow<AmirsoyDestinationBase> {

    override suspend fun collect(collector: FlowCollector<AmirsoyDestinationBase>) {
        val collectorDst = CarStateCollector<SkiPassEffect>(collector = collector)
        flow.collect(collector = collectorDst)
    }
}
