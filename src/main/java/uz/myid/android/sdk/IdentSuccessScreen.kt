package uz.myid.android.sdk

class IdentSuccessScreen : AnalyticsEvent(
    eventName = "ident_success_view"
) {
    /**
     * Marks the flow as set manually for this event.
     */
    override val properties: (AnalyticsParams) -> Unit = EnableRemoteIdFlowConfig(
        setFlowManually = true
    )
}
