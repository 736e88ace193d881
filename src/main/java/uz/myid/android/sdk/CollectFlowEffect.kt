/*
 * Forwards every value of the wrapped flow to a collector through FlowEmitter.
 */
package uz.myid.android.sdk

internal class CollectFlowEffect<T>(private val flow: Flow<T>): suspend (FlowCollector<T>) -> Unit {


    override suspend fun invoke(collector: FlowCollector<T>) {
        flow.collect(FlowEmitter(collector))
    }
}
