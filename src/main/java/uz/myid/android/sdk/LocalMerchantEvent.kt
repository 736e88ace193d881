/*
 * Analytics event for the local merchant view. track stores the current screen under SCREEN_FROM
 * in the store. params writes the value the sink resolves for SCREEN_FROM, plus the category,
 * recipient and merchant ids.
 */
package uz.myid.android.sdk

class LocalMerchantEvent(
    val categoryId: Long?,
    val recipientId: Long?,
    val merchantId: Long?
) : AnalyticsEvent2(
    name = "localmerch_view",
    screenName = "Localmerch",
    category = AnalyticsCategory.PAYMENTS_FLOW_EVENT,
) {

    inner class EventParamsWriter : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            // The key is the enum name in lower case, so SCREEN_FROM becomes "screen_from".
            sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), ScreenSource.SCREEN_FROM.name.lowercase())
            sink.setNamedValue(categoryId, "category_id")
            sink.setNamedValue(recipientId, "recipient_id")
            sink.setNamedValue(merchantId, "merchant_id")
        }
    }

    /**
     * One writer per event; params returns this same object every time.
     */
    val paramsBlock = EventParamsWriter()

    override val params: (MessageSink) -> Unit
        get() = paramsBlock

    override fun track(store: AnalyticsStore) {
        store.params().put(ScreenSource.SCREEN_FROM, currentScreen)
    }
}
