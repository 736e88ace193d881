package uz.myid.android.sdk

/**
 * Collector that drops every emitted value.
 */
class NoOpFlowCollector : FlowCollector4<Any?> {
    override suspend fun emit(value: Any?) {

    }

    companion object {
        val instance = NoOpFlowCollector()
    }
}
