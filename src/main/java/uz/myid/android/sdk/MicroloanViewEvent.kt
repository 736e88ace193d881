package uz.myid.android.sdk

/**
 * Event for the microloan screen view. Flow and screenFrom are optional.
 */
internal class MicroloanViewEvent(flow: String?, screenFrom: String?) : AnalyticsEvent2(eventName = "microloan_view", category = "Microloan") {

    private val screenParams = ErrorEventBlock(
        flow = flow,
        screenFrom = screenFrom,
    )

    override fun parameters(): (MessageSink) -> Unit {
        return screenParams
    }
}
