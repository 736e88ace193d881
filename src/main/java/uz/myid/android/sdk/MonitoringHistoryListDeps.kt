package uz.myid.android.sdk

/**
 * What the history tab needs from its host: the main activity hands it in under this type, and
 * the history list's component is built from it.
 */
interface MonitoringHistoryListDeps : BaseComponent {
    /** The bank's monitoring API that the history list pages through. */
    fun monitoringRepository(): MainMonitoringRepository

    fun analyticsManager(): AnalyticsManager

    /** The list's filter sheet and date pickers, shown over the host. */
    fun historyScreens(): MonitoringHistoryScreens
}
