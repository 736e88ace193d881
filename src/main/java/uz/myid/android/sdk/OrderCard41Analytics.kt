/*
 * Analytics event whose parameters hold the entry point and card name, written through
 * OrderCard41Params.
 */
package uz.myid.android.sdk

internal class OrderCard41Analytics(
    entryPoint: String,
    cardName: String,
) : AnalyticsEvent(4, "ordercard41_next_sms", "OrderCard41") {

    override val params: (MessageSink) -> Unit = OrderCard41Params(
        entryPoint = entryPoint,
        cardName = cardName,
    )
}
