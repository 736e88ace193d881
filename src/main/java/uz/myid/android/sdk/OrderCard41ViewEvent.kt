/*
 * Analytics event for viewing the OrderCard41 screen. Its params lambda writes the screen-from
 * value, the entry point and the card name under snake-case keys.
 */
package uz.myid.android.sdk

public class OrderCard41ViewEvent(
    entryPoint: String,
    cardName: String,
) : AnalyticsEvent2(
    4,
    name = "ordercard41_view",
    screenName = "OrderCard41",
) {

    override val params: (EventParams) -> Unit get() = paramsBuilder

    private val paramsBuilder = ParamsBuilder(
        entryPoint = entryPoint,
        cardName = cardName,
    )

    public class ParamsBuilder(
        private val entryPoint: String,
        private val cardName: String,
    ) : (EventParams) -> Unit {
        override fun invoke(event: EventParams) {
            // The screen-from value is resolved from the event when the lambda is invoked, not
            // passed in at construction. Only entry point and card name are captured in the
            // builder.
            event.setNamedValue(event.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            event.setNamedValue(entryPoint, "entry_point")
            event.setNamedValue(cardName, "card_name")
        }
    }
}
