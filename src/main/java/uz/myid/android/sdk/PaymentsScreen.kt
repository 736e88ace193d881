package uz.myid.android.sdk

class PaymentsScreen : AppAnalyticsEvent(
    4,
    "payments_next_geopay",
    "Payments"
) {

    override val properties: EventPropertiesBuilder.() -> Unit = {
        put(valueOf(AnalyticsParam.SCREEN_FROM), "screen_from")
    }

    /**
     * track writes SCREEN_FROM straight into the store's params as "Payments", apart from the
     * properties builder.
     */
    override fun track(store: AnalyticsEventBuilder) {
        store.params.put(AnalyticsParam.SCREEN_FROM, "Payments")
    }

}
