/*
 * Analytics event for the CheckSuccess screen, with parameters filled by
 * CheckSuccessHandler(true).
 */
package uz.myid.android.sdk

class CheckSuccessStep : AnalyticsEvent2(
    4,
    name = "checksuccess_next_codeword",
    screenName = "CheckSuccess"
) {
    override val params: (MessageSink) -> Unit = CheckSuccessHandler(true)
}
