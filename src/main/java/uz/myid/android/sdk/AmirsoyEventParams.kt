/*
 * Writes an event's analytics parameters into a builder: each call passes one value and the key it
 * is stored under, and the ticket sub-flow is reduced to a fixed text label.
 */
package uz.myid.android.sdk

class AmirsoyEventParams(
    private val event: SkiPayAnalyticsEvent
) : Function1<AnalyticsParamsBuilder, Unit> {

    override fun invoke(builder: AnalyticsParamsBuilder) {
        with(builder) {
            // screen_from is looked up through valueFor on the builder rather than taken from the
            // event.
            event(valueFor(ScreenSource.SCREEN_FROM), "screen_from")
            event(event.merchant?.value, "entry_point")
            event(event.orderId, "category_id")
            event(event.amount, "recipient_id")
            event(event.extraId, "merchant_id")
            event(
                when (event.amirsoySubFlow) {
                    TicketType.WALKING_TICKET -> "\u041f\u0440\u043e\u0433\u0443\u043b\u043e\u0447\u043d\u044b\u0439 \u0431\u0438\u043b\u0435\u0442"
                    TicketType.SKIPASS -> "\u0421\u043a\u0438\u043f\u0430\u0441\u0441 \u043a\u0430\u0440\u0442\u0430"
                    // VOUCHER yields null, so that case carries no amirsoy_type label.
                    TicketType.VOUCHER -> null
                }, "amirsoy_type"
            )
        }
    }

}
