/*
 * Defines the type 4 analytics event for the identification document input step, whose params come
 * from RemoteIdFlowToggle(true).
 */
package uz.myid.android.sdk

class IdentificationDocumentStep : AnalyticsEvent2(
    type = 4,
    screenName = "Identification",
    name = "identification_input_document",
) {
    override val params: (MessageSink) -> Unit = RemoteIdFlowToggle(true)
}
