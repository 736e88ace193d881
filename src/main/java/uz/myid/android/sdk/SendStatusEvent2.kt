/*
 * Analytics event with fixed id, name and group, whose params getter always returns
 * SendStatusEntryLambda.
 */
package uz.myid.android.sdk

class SendStatusEvent2 : AnalyticsEvent2(4, "sendstatus_next_main", "SendStatus") {
    val trackerFunction: (MessageSink) -> Unit = SendStatusEntryLambda

    override val params: (MessageSink) -> Unit get() {
        return trackerFunction
    }
}
