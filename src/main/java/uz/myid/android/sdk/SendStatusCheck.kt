/*
 * Analytics event for the send status next check, with one parameter.
 */
package uz.myid.android.sdk

import kotlin.Unit

class SendStatusCheck : AnalyticsEvent2(
    4,
    name = "sendstatus_next_check",
    screenName = "SendStatus",
) {
    override val params: (MessageSink) -> Unit = EntryPointAction

    /**
     * Sets All_services to entry_point on every sink it is given.
     */
    private object EntryPointAction : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue("All_services", "entry_point")
        }
    }
}
