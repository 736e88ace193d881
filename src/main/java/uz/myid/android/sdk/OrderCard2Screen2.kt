/*
 * Analytics event named "ordercard2_view" for the "OrderCard2" screen. Its params callback writes
 * the screen source, entry point and card name into a MessageSink under fixed names.
 */
package uz.myid.android.sdk

class OrderCard2Screen2(entryPoint: String, cardName: String) : AnalyticsEvent2(
    4,
    "ordercard2_view",
    "OrderCard2"
) {

    /**
     * Created once per event, so every read of params returns the same callback object.
     */
    private val paramsAction: (MessageSink) -> Unit = OrderCard2Params(entryPoint, cardName)

    override val params: (MessageSink) -> Unit get() = paramsAction

    private class OrderCard2Params(
        val entryPoint: String,
        val cardName: String
    ) : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            with(sink) {
                // The screen_from value is resolved through resolveValue each time a sink is
                // filled, not when the event is constructed.
                setNamedValue(resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
                setNamedValue(entryPoint, "entry_point")
                setNamedValue(cardName, "card_name")
            }
        }
    }
}
