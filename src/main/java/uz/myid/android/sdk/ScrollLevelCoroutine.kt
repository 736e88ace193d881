/*
 * Emits a ScrollLevelChange label carrying the given scroll level.
 */
package uz.myid.android.sdk

suspend fun MonitoringHistoryFilterScrollLevelExecutor.onScroll(level: Int) {
    emit(FilterLabel.ScrollLevelChange(level))
}
