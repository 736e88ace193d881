/*
 * When invoked with a MessageSink, writes the card, card type, issuer bank and source screen into
 * it under fixed snake_case keys.
 */
package uz.myid.android.sdk

class CardAnalyticsLambda(
    val card: String,
    val cardType: String,
    val issuerBank: String,
    val screenFrom: String,
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(card, "card")
        sink.setNamedValue(cardType, "card_type")
        sink.setNamedValue(issuerBank, "issuer_bank")
        sink.setNamedValue(screenFrom, "screen_from")
    }
}
