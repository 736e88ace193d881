package uz.myid.android.sdk

// Types that first-commit screens, stores and handlers of the Amirsoy, identification and
// international-transfer flows use and that stand in no file, written from their uses.

/**
 * The parameters of an Amirsoy status event ([AmirsoyEvent]): the screen it came from and the
 * event's own fields under the keys its sibling events use (AmirsoyEventParams).
 */
class AmirsoyStatusEventParams(private val event: AmirsoyEvent) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.putParam(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        sink.putParam(event.entryPoint?.value, "entry_point")
        sink.putParam(event.categoryId, "category_id")
        sink.putParam(event.recipientId, "recipient_id")
        sink.putParam(event.merchantId, "merchant_id")
    }
}
