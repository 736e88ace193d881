/*
 * Applied to a sink, writes cardId under "card" and then screenFrom under "screen_from".
 */
package uz.myid.android.sdk

class CardScreenParams(
    val cardId: String,
    val screenFrom: String,
): Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(cardId, "card")
        sink.setNamedValue(screenFrom, "screen_from")
    }
}
