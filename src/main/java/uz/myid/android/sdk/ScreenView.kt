/*
 * Combines the base view, monitoring history store and screen state view contracts, and adds
 * dispose().
 */
package uz.myid.android.sdk

interface ScreenView : BaseView, MonitoringHistoryStore, ScreenStateView {
    fun dispose()
}
