package uz.myid.android.sdk

internal class ContactViewScreen(
    flow: String,
    screenFrom: String?,
) : AnalyticsEvent2(
    label = "Contact",
    action = "contact_view",
) {

    /**
     * Built once per screen event from the flow and source screen given to the constructor.
     */
    private val action: FlowLoggingLambda = FlowLoggingLambda(
        flow = flow,
        screenFrom = screenFrom,
    )

    override fun messageHandler(): (MessageSink<in String, in String, in String?>) -> Unit {
        return action
    }
}
