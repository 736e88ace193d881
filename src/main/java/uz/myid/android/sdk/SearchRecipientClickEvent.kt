package uz.myid.android.sdk

internal class SearchRecipientClickEvent() : AnalyticsEvent2(4, "moneysend_search_recipient_click", "Moneysend") {

    override val setter = PriorityPropertiesSetter
    override fun dispatch(store: AnalyticsStore) {
        putProperty(store, "store", "moneysend")
    }

    object PriorityPropertiesSetter : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            // Flags this click as a conversion event.
            sink.setNamedValue("conversion_event", "priority")
        }
    }
}
