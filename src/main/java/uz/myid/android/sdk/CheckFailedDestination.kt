/*
 * Subclass of AnalyticsEvent2 with fixed base arguments; its params come from
 * RemoteIdFlowToggle2(true).
 */
package uz.myid.android.sdk

class CheckFailedDestination : AnalyticsEvent2(4,"checkfailed_next_face", "CheckFailed") {

    override val params: (MessageSink) -> Unit = RemoteIdFlowToggle2(true)
}
