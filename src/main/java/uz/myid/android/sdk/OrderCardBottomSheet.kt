/*
 * Analytics event fired by the order-card bottom sheet's next button. Its parameters give the
 * source screen, the entry point and the card name.
 */
package uz.myid.android.sdk

internal class OrderCardBottomSheet(entryPoint: String, cardName: String) : AnalyticsEvent2(
    4,
    name = "ordercard1_bottomsheet_next",
    screenName = "OrderCard1"
) {

    override val params: Function1<MessageSink, Unit> = OrderCardEventTracker(entryPoint, cardName)

    class OrderCardEventTracker(private val entryPoint: String, private val cardName: String) :
        Function1<MessageSink, Unit> {
        override fun invoke(par: MessageSink) {
            // The screen_from value is looked up through the sink itself rather than passed in.
            par.setNamedValue(par.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
            par.setNamedValue(entryPoint, "entry_point")
            par.setNamedValue(cardName, "card_name")
        }
    }

}
