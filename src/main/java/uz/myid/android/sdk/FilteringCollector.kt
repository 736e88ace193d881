package uz.myid.android.sdk

internal class FilteringCollector<T>(
    val upstream: FlowCollector4<Any?>,
) : FlowCollector4<Any?> {

    /**
     * Only true passes downstream; false is dropped, and a non-Boolean value throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        if (value as Boolean) {
            upstream.emit(value)
        }
    }

}
