package uz.myid.android.sdk

class GeopayNextLocalMerchEvent(
    val recipientId: Long?,
    val subcategoryId: Long?
) : AnalyticsEvent(
    name = "geopay_next_localmerch",
    flow = "Geopay",
    category = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {

    /**
     * Null ids are passed straight to set; how they are recorded depends on EventParams.
     */
    private val paramsAction: EventParams.() -> Unit = {
        set(recipientId, param = "recipient_id")
        set(subcategoryId, param = "subcategory_id")
    }

    override fun action(): EventParams.() -> Unit = paramsAction
}
