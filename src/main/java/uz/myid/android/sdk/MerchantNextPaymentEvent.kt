package uz.myid.android.sdk

class MerchantNextPaymentEvent(categoryId: Long, merchantId: Long?) : AnalyticsEvent2(
    name = "merchant_next_oplata",
    argument = "Merchant",
    category = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {
    /**
     * Built once per event and returned as the handler that writes the category and merchant ids.
     */
    val params = CategoryMerchantParams(categoryId, merchantId)

    override val handler: (MessageSink.() -> Unit)
        get() = params
}
