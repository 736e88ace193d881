/*
 * Wraps a flow collector so that each invoke emits one value through it.
 */
package uz.myid.android.sdk

internal class SuspendCollector(
    private val collector: FlowCollector0<CollectorContext>,
) {
    suspend operator fun invoke(value: CollectorContext) {
        collector.emit(value)
    }
}
