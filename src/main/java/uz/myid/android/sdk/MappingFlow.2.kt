/*
 * Wraps a TermsEvent flow so that each collection runs the upstream through a MappingCollector and
 * yields screen events.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(private val upstream: Flow<TermsEvent>) : Flow<ScreenEvent12> {


    override suspend fun collect(collector: FlowCollector<ScreenEvent12>) {
        upstream.collect(MappingCollector(collector))
    }

}
