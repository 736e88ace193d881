/*
 * Analytics event for the Cableway screen; its params are built by CablewayParamsBuilder from this
 * event, and fee stays null.
 */
package uz.myid.android.sdk

class CablewayEvent2(
    eventName: String,
    val account: EntryPoint2?,
    val cablewayId: Long?,
    val amount: Long,
) : AnalyticsEvent2(
    4,
    eventName = eventName,
    screenName = "Cableway",
) {
    val fee: Long? = null

    override val params = CablewayParamsBuilder(this)
}
