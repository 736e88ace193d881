/*
 * Passes 4, the event name and "Detailcard" to AnalyticsEvent2.
 */
package uz.myid.android.sdk

/**
 * Analytics event of the card details screen.
 */
class DetailCardEvent2(
    eventName: String,
    val cardType: EntryPoint2?,
    val tag: Long?,
    val timestamp: Long
): AnalyticsEvent2(4, eventName, "Detailcard") {
    val extras: Long? = null

    val paramsMapper: DetailCardParamsMapper = DetailCardParamsMapper(this)

    /**
     * Returns the one mapper built with this event, not a new one per call.
     */
    override fun createMapper(): (AnalyticsParamsBuilder) -> Unit = paramsMapper

}
