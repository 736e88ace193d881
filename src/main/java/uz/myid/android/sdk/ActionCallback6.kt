/*
 * Zero-argument callback that reports CardSettingsAction.MonitoringRefreshClick to onAction.
 */
package uz.myid.android.sdk

internal class ActionCallback6(private val onAction: (CardSettingsAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(CardSettingsAction.MonitoringRefreshClick)
    }
}
