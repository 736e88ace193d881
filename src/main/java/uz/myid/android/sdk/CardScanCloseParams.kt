/*
 * Writes the card and screenFrom values into a MessageSink under the keys card and screen_from.
 */
package uz.myid.android.sdk

class CardScanCloseParams(
    val card: String,
    val screenFrom: String
) : Function1<MessageSink, Unit> {
    override fun invoke(event: MessageSink) {
        event.setNamedValue(card, "card")
        event.setNamedValue(screenFrom, "screen_from")
    }
}
