/*
 * Reads the data source's flow on each call, wraps it in an adapter and collects it with the given
 * continuation.
 */
package uz.myid.android.sdk

internal class FlowSource2(
    private val dataSource: FlowDataSource
) : FlowProcessor {

    override fun process(p: ExecuteMainContinuation): Any? {
        val source = dataSource.flow
        return FlowHelper.collect(FlowCollectorAdapter(source), p)
    }
}
