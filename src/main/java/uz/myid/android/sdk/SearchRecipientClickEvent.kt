/*
 * Analytics event for the money-send recipient search click. It is tracked with `store` and
 * `moneysend` and always marks `priority` as `conversion_event`.
 */
package uz.myid.android.sdk

internal class SearchRecipientClickEvent() : AnalyticsEvent2(4, "moneysend_search_recipient_click", "Moneysend") {

    override val params = PriorityPropertiesSetter
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "moneysend")
    }

    /**
     * A singleton, so every event instance shares the same setter.
     */
    object PriorityPropertiesSetter : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue("conversion_event", "priority")
        }
    }
}
