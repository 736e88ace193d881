/*
 * Payments-flow analytics event under the Geopay screen name that sends the recipient and
 * subcategory ids, either of which may be null.
 */
package uz.myid.android.sdk

class GeopayNextLocalMerchEvent(
    val recipientId: Long?,
    val subcategoryId: Long?
) : AnalyticsEvent(
    name = "geopay_next_localmerch",
    screenName = "Geopay",
    category = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {

    private val paramsAction: EventParams.() -> Unit = {
        set(recipientId, name = "recipient_id")
        set(subcategoryId, name = "subcategory_id")
    }

    override val params: EventParams.() -> Unit get() = paramsAction
}
