/*
 * Analytics event for viewing the Sms screen. It records screen-from, entry point and card name
 * under the same keys as the OrderCard41 view event.
 */
package uz.myid.android.sdk

class SmsViewEvent(
    entryPoint: String,
    cardName: String,
) : AnalyticsEvent2(
    4,
    name = "sms_view",
    screenName = "Sms"
) {

    override val params: (EventParams) -> Unit get() = paramsBuilder

    private val paramsBuilder = ParamsBuilder(
        entryPoint = entryPoint,
        cardName = cardName,
    )

    class ParamsBuilder(
        private val entryPoint: String,
        private val cardName: String
    ) : (EventParams) -> Unit {
        // Writes the three values in a fixed order, and reads screen-from from the event at invoke
        // time.
        override fun invoke(event: EventParams) {
            event.setNamedValue(event.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            event.setNamedValue(entryPoint, "entry_point")
            event.setNamedValue(cardName, "card_name")
        }
    }
}
