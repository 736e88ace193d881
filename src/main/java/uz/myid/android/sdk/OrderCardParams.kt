/*
 * Writes order card analytics parameters into a sink: the resolved screen-from value, then the
 * entry point and the card name.
 */
package uz.myid.android.sdk

class OrderCardParams(
    private val entryPoint: String,
    private val cardName: String,
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        sink.set(entryPoint, "entry_point")
        sink.set(cardName, "card_name")
    }
}
