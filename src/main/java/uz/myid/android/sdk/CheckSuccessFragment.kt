/*
 * Analytics view event for the CheckSuccess screen, with params from
 * CheckSuccessConfigurator(true).
 */
package uz.myid.android.sdk

class CheckSuccessFragment : AnalyticsEvent2(
    4,
    name = "checksuccess_view",
    screenName = "CheckSuccess"
) {

    override val params: (MessageSink.() -> Unit) =
        CheckSuccessConfigurator(true)
}
