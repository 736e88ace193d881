package uz.myid.android.sdk

class SmsViewEvent(
    entryPoint: String,
    cardName: String,
) : AnalyticsEvent2(
    4,
    eventName = "sms_view",
    analyticsName = "Sms"
) {

    /**
     * This returns the builder created at construction, so the same entry point and card name are
     * sent on every dispatch.
     */
    override fun getParamsBuilder(): (EventParams) -> Unit = paramsBuilder

    private val paramsBuilder = ParamsBuilder(
        entryPoint = entryPoint,
        cardName = cardName,
    )

    class ParamsBuilder(
        private val entryPoint: String,
        private val cardName: String
    ) : (EventParams) -> Unit {
        override fun invoke(event: EventParams) {
            // Parameters are written in the same order and with the same keys as
            // OrderCard41ViewEvent.
            event.putMessage(event.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            event.putMessage(entryPoint, "entry_point")
            event.putMessage(cardName, "card_name")
        }
    }
}
