/*
 * When invoked, writes five named values into the sink: the resolved source screen and the four
 * constructor fields.
 */
package uz.myid.android.sdk

class ScreenAnalyticsLambda(
    val flow: String,
    val card: String?,
        val inputValue: String,
        val isInputed: Boolean
) :
    Lambda(1),
    Function1<MessageSink, Unit> {

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        sink.setNamedValue(flow, "flow")
        // A missing card is sent as the literal text "IS NULL" rather than left out.
        sink.setNamedValue(card ?: "IS NULL", "card")
        sink.setNamedValue(isInputed, "is_inputed")
        sink.setNamedValue(inputValue, "input_value")

    }
}
