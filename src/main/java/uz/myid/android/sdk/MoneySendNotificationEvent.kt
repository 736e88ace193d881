/*
 * Analytics event for the continue click on a money send notification. It carries a
 * conversion_event priority parameter.
 */
package uz.myid.android.sdk

import kotlin.Unit

class MoneySendNotificationEvent : AnalyticsEvent(
    4,
    "moneysend_notif_continue_click",
    "Moneysend notification"
) {
    private val action: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue("conversion_event", "priority")
    }

    override val params: (MessageSink) -> Unit = action

    override fun track(store: AnalyticsStore) {
        // Tracking sends one fixed store message.
        dispatchMessage(store, "store", "moneysend_notification")
    }
}
