package uz.myid.android.sdk

/**
 * How long the operations' history took to show, with the flow it was opened from and the
 * operation types it was filtered by (MonitoringParamsBuilder writes them as the event's parameters).
 */
class ElapsedTimeEvent(
    val monitoringTime: Long,
    val flow: String?,
    val tranTypeFilter: String?,
)
