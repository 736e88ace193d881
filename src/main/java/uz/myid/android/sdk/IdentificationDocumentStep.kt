package uz.myid.android.sdk

class IdentificationDocumentStep : AnalyticsEvent2(
    id = 4,
    actionLabel = "Identification",
    analyticsLabel = "identification_input_document",
) {
    /**
     * Switching this step on sets the remote ID flow toggle to true.
     */
    override val action: (StepActionScope) -> Unit = RemoteIdFlowToggle(true)
}
