package uz.myid.android.sdk

/**
 * Labeling for microloan status click on main
 */
class MicroloanStatusOnMainClickEvent(s: String) : AnalyticsEvent2(
    name = "microloan_status_on_main_click",
    screenName = "Microloan",
) {
    /**
     * Stores the given flow label under the key "flow" when the event is sent.
     */
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(s, "flow") }
}
