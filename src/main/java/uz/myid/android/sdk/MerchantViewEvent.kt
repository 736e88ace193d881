/*
 * Describes a merchant view analytics event whose parameters carry the source screen, category id
 * and merchant id.
 */
package uz.myid.android.sdk

class MerchantViewEvent(categoryId: Long?, merchantId: Long?) : AnalyticsEvent2("merchant_view", "Merchant", AnalyticsCategory.PAYMENTS_FLOW_EVENT) {
    private val attributesBlock = MerchantViewAttributes(categoryId, merchantId)

    class MerchantViewAttributes(
        private val categoryId: Long?,
        private val merchantId: Long?
    ) : (MessageSink) -> Unit {
        override fun invoke(p1: MessageSink) {
            p1.setNamedValue(p1.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            // Null ids are handed to the sink unchanged.
            p1.setNamedValue(categoryId, "category_id")
            p1.setNamedValue(merchantId, "merchant_id")
        }
    }

    override val params: (MessageSink) -> Unit
        get() = attributesBlock

    override fun track(store: AnalyticsStore) {
        // Stores the merchant screen as the screen-from parameter whenever this event is tracked.
        store.params().put(EventParam.SCREEN_FROM, "Merchant")
    }
}
