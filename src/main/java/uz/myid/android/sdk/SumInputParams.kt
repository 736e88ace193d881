/*
 * Writes the sum input, recipient card count, limit and source screen into a MessageSink under
 * fixed snake_case names, passing each value before its name.
 */
package uz.myid.android.sdk

class SumInputParams(
    private val sumInput: String,
    private val recipientCardsCount: Int,
    private val limit: Long,
    private val screenFrom: String
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(sumInput, "sum_input")
        sink.setNamedValue(recipientCardsCount, "recipient_cards_count")
        sink.setNamedValue(limit, "limit")
        sink.setNamedValue(screenFrom, "screen_from")
    }
}
