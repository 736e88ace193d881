/*
 * Localmerch analytics event whose parameters are written by an EventParamsFiller given this
 * instance.
 */
package uz.myid.android.sdk

class LocalMerchEvent2(
    eventName: String,
    val extra: EntryPoint2?,
    val timestamp: Long?,
    val duration: Long
) : AnalyticsEvent2(4, eventName, "Localmerch") {

    val error: Long? = null
    override val analyticsAction: (MessageSink) -> Unit = EventParamsFiller(this)

}
