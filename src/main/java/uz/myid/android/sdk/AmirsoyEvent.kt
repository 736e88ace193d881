/*
 * Analytics event for the Status screen that carries a ticket sub-flow, entry point, category and
 * recipient, with its parameters written by AmirsoyStatusEventParams.
 */
package uz.myid.android.sdk

class AmirsoyEvent(
    eventName: String,
    val amirsoySubFlow: TicketType,
    val entryPoint: EntryPoint2?,
    val categoryId: Long?,
    val recipientId: Long
) : AnalyticsEvent2(4, name = eventName, screenName = "Status") {

    val merchantId: Long? = null

    override val params: (MessageSink) -> Unit = AmirsoyStatusEventParams(this)

}
