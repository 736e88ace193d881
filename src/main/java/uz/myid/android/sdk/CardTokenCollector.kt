package uz.myid.android.sdk

// Passes on the value of a successful result, rethrows a failure and drops anything else.
class CardTokenCollector<T>(
    val source: FlowCollector<T>,
    val mapper: MonitoringHistoryRepositoryImpl
) : FlowCollector<Any?> {

    /**
     * A null value or a non-data, non-failure state produces no emission.
     */
    override suspend fun emit(value: Any?) {
        val cardTokenState = value as CardTokenState?
        val data = when (cardTokenState) {
            is CardTokenState.Data -> cardTokenState.value
            is CardTokenState.Failure -> throw cardTokenState.error
            else -> null
        }
        if (data != null) {
            @Suppress("UNCHECKED_CAST")
            source.emit(data as T)
        }
    }
}
