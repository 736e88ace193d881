/*
 * Maps a monitoring history label to the result object used for display.
 */
package uz.myid.android.sdk

class ResultMapper(private val source: ApiResponse) : Transformer4<MonitoringHistoryLabel, Any?>() {
    /**
     * The source is cast without a check, so a source that is not a label throws. A variant not
     * listed here maps to null.
     */
    override fun map(): Any? = when (val result = source as MonitoringHistoryLabel) {
        is MonitoringHistoryLabel.Value -> ValueResult(result.value)
        is MonitoringHistoryLabel.Empty -> BaseFragment4.DefaultInstanceHolder
        is MonitoringHistoryLabel.Item -> TransactionItem2(result.item)
        else -> null
    }
}
