package uz.myid.android.sdk

/**
 * A banner of the home carousel tapped, with the banner's raw productType.
 */
class BannerClickEvent(productType: String?) : AnalyticsEvent2(
    name = "banner_click",
    screenName = "Main",
) {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(productType ?: "", "product_type") }
}
