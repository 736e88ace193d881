package uz.myid.android.sdk

import kotlin.Unit

class MoneySendNotificationEvent : AnalyticsEvent(
    4,
    "moneysend_notif_continue_click",
    "Moneysend notification"
) {
    /**
     * Marks this click as a priority conversion event.
     */
    private val action: (MessageSink) -> Unit = { sink ->
        sink.putString("conversion_event", "priority")
    }

    override fun params(): (MessageSink) -> Unit = action

    override fun fillProperties(properties: EventProperties) {
        putProperty(properties, "store", "moneysend_notification")
    }
}
