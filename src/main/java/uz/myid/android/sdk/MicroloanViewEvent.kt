/*
 * Analytics event for the microloan view; params always returns one ErrorEventBlock created at
 * construction from flow and screenFrom.
 */
package uz.myid.android.sdk

internal class MicroloanViewEvent(flow: String?, screenFrom: String?) : AnalyticsEvent2(name = "microloan_view", screenName = "Microloan") {

    private val screenParams = ErrorEventBlock(
        flow = flow,
        screenFrom = screenFrom,
    )

    override val params: (MessageSink) -> Unit get() {
        return screenParams
    }
}
