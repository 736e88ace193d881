/*
 * Analytics event merchant_next_oplata on the Merchant screen; its params writer adds category and
 * merchant ids, and handler returns that writer.
 */
package uz.myid.android.sdk

class MerchantNextPaymentEvent(categoryId: Long, merchantId: Long?) : AnalyticsEvent2(
    name = "merchant_next_oplata",
    screenName = "Merchant",
    category = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {
    override val params: (MessageSink) -> Unit = CategoryMerchantParams(categoryId, merchantId)

    val handler: (MessageSink.() -> Unit)
        get() = params
}
