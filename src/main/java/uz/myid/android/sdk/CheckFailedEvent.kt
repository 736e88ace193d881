/*
 * Analytics event for the check-failed screen view, with screen parameters attached.
 */
package uz.myid.android.sdk

class CheckFailedEvent: AnalyticsEvent(4, "checkfailed_view", "CheckFailed") {

    override val params: (MessageSink) -> Unit = ScreenParamsBlock(true)
}
