/*
 * Fills a message sink with screen analytics fields: the resolved source screen, plus the entry
 * point, category, recipient and merchant taken from the params.
 */
package uz.myid.android.sdk

internal class ScreenAnalyticsBuilder(
    val params: ScreenAnalyticsParams
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        sink.setNamedValue(params.entryPoint?.value, "entry_point")
        sink.setNamedValue(params.categoryId, "category_id")
        sink.setNamedValue(params.recipientId, "recipient_id")
        sink.setNamedValue(params.merchantId, "merchant_id")
    }
}
