/*
 * Writes entryPoint under "entry_point" and cardName under "card_name"; the sink takes the value
 * first, then the key.
 */
package uz.myid.android.sdk

internal class OrderCard41Params(
    private val entryPoint: String,
    private val cardName: String,
) : (MessageSink) -> Unit {

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(entryPoint, "entry_point")
        sink.setNamedValue(cardName, "card_name")
    }
}
