/*
 * Analytics event ident_success_view, with params supplied by EnableRemoteIdFlowConfig(enabled =
 * true).
 */
package uz.myid.android.sdk

class IdentSuccessScreen : AnalyticsEvent(
    name = "ident_success_view"
) {
    override val params: (AnalyticsParams) -> Unit = EnableRemoteIdFlowConfig(
        enabled = true
    )
}
