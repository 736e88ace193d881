/*
 * Analytics event for the money-send SMS notification input. It adds a conversion_event parameter
 * set to priority and dispatches a fixed store message when tracked.
 */
package uz.myid.android.sdk

class MoneysendNotificationItem : AnalyticsEvent2(
    4,
    "moneysend_notif_sms_input",
    "Moneysend notification"
) {
    override val params: EventParams.() -> Unit = {
        setNamedValue(
            "conversion_event",
            "priority"
        )
    }

    override fun track(
        ms: AnalyticsStore
    ) {
        ms.dispatchMessage(
            "store",
            "moneysend_notification"
        )
    }
}
