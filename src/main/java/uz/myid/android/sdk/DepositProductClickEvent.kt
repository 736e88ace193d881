package uz.myid.android.sdk

/**
 * A deposit product tapped on the home screen, with the product's name.
 */
class DepositProductClickEvent(productName: String?) : AnalyticsEvent2(
    name = "deposit_product_click",
    screenName = "Main",
) {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(productName ?: "", "product_name") }
}
