package uz.myid.android.sdk

/**
 * The exchange event's parameters: each of its attributes under its own name and, when
 * [withScreenFrom] is set, the screen that the last event was sent from.
 */
class ExchangeAttributes(private val withScreenFrom: Boolean, private val owner: ExchangeScreenEvent) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        owner.attributes?.forEach { (name, value) -> sink.setNamedValue(value, name) }
        if (withScreenFrom) {
            sink.setNamedValue(sink.resolveValue(EventParam.SCREEN_FROM), "screen_from")
        }
    }
}
