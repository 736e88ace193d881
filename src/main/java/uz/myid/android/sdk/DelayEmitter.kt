package uz.myid.android.sdk

internal class DelayEmitter(
    private val delayMillis: Long
) {

    /**
     * Emits the configured delay once and does not wait.
     */
    suspend fun emit(collector: FlowCollector4<Long>) {
        collector.emit(delayMillis)
    }

}
