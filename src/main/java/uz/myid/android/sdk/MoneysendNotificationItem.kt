package uz.myid.android.sdk

class MoneysendNotificationItem : ElementPopupContainer(
    4,
    "moneysend_notif_sms_input",
    "Moneysend notification"
) {
    /**
     * Marks this event as a priority conversion event.
     */
    override val action: EventParamsBuilder.() -> Unit = {
        setNamedValue(
            "conversion_event",
            "priority"
        )
    }

    override fun configure(
        ms: AnalyticsStore
    ) {
        ms.brief(
            "store",
            "moneysend_notification"
        )
    }
}
