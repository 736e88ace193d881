/*
 * Stores the emitted value in the shared reference, then throws to abort the flow's collection.
 */
package uz.myid.android.sdk

class AbortingCollector(
    private val target: MutableRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.value = value
        throw AbortFlowException(this)
    }
}
