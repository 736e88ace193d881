/*
 * Analytics event for the refuse click on the moneysend information screen. It dispatches to the
 * "store" target and adds a conversion_event parameter set to priority.
 */
package uz.myid.android.sdk

class MoneysendRefuseClickEvent : AnalyticsEvent2(
    4,
    "moneysend_inf_refuse_click",
    "Moneysend information"
) {
    override fun track(eventStore: EventStore) {
        dispatchMessage(
            eventStore,
            "store",
            "moneysend_information"
        )
    }

    override val params: MessageSink.() -> Unit = {
        setNamedValue(
            "conversion_event",
            "priority"
        )
    }
}
