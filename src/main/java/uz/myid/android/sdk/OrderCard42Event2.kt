/*
 * Analytics view event whose parameters OrderCardParams fills from the entry point and card name.
 */
package uz.myid.android.sdk

class OrderCard42Event2(
    entryPoint: String,
    cardName: String,
) : AnalyticsEvent2(
    4,
    "ordercard42_view",
    "OrderCard42",
) {
    override val params: (MessageSink.() -> Unit) = OrderCardParams(entryPoint, cardName)
}
