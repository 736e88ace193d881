/*
 * Writes screen source, flow, card and cashback status into an analytics message sink. A null card
 * is recorded as the text "IS NULL".
 */
package uz.myid.android.sdk

internal class CashbackEventBuilder(private val flow: String?, private val card: String?, private val status: Boolean) : Lambda(1), Function1<MessageSink, Unit> {

    public override fun invoke(sink: MessageSink) {
        sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(card ?: "IS NULL", "card")
        sink.setNamedValue(status, "cashback_status")
    }
}
