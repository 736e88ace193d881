/*
 * Fixed analytics event whose params block makes one setNamedValue call with constant strings.
 */
package uz.myid.android.sdk

class SendStatusEvent : AnalyticsEvent2(4,
    "sendstatus_next_check",
    "SendStatus") {
    override val params: (MessageSink).() -> Unit = {
        setNamedValue("All_services", "entry_point")
    }
}
