/*
 * Analytics event for the RuSend view, sending the resolved screen source and a fixed entry point.
 */
package uz.myid.android.sdk

class RuSendScreen : AnalyticsEvent2(4, "rusend_view", "RuSend"), SendAnalyticsEvent {
    override val params: MessageSink.() -> Unit = {
        val screenFrom = resolveValue(ScreenSource.SCREEN_FROM)

        setNamedValue(screenFrom, "screen_from")
        setNamedValue("All_services", "entry_point")
    }
}
