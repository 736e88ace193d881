package uz.myid.android.sdk

/**
 * Labeling for microloan status click on main
 */
class MicroloanStatusOnMainClickEvent(s: String) : AnalyticsEvent2(
    eventId = "microloan_status_on_main_click",
    eventName = "Microloan",
) {
    /**
     * Stores the given flow label under the key "flow" when the event is sent.
     */
    override val action: (MessageSink) -> Unit = { sink -> sink.setNamedValue(s, "flow") }
}
