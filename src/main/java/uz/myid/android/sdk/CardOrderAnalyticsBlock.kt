/*
 * Sets six named values on the sink: the screen origin resolved by the sink itself, four fields of
 * the event and one fixed string.
 */
package uz.myid.android.sdk

// Fills the analytics parameters of a ski pass card order event.
class CardOrderAnalyticsBlock(private val params: SkiPassCardEvent) : (MessageSink) -> Unit {
    override fun invoke(mb: MessageSink) {
        mb.setNamedValue(mb.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        // A null entryPoint yields null as the value.
        mb.setNamedValue(params.entryPoint?.value, "entry_point")
        mb.setNamedValue(params.categoryId, "category_id")
        mb.setNamedValue(params.recipientId, "recipient_id")
        mb.setNamedValue(params.merchantId, "merchant_id")
        mb.setNamedValue("Скипасс карта", "amirsoy_type")
    }
}
