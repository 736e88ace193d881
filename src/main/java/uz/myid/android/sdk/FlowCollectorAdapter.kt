package uz.myid.android.sdk

/**
 * Forwards every emitted value unchanged to the wrapped Collector, adding no buffering.
 */
class FlowCollectorAdapter<T>(
    private val delegate: Collector<T>
) : FlowCollector4<T> {
    override suspend fun emit(value: T) = delegate.emit(value)
}
