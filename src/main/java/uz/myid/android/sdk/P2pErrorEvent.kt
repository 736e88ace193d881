/*
 * Analytics event p2p_error_show on screen p2p with type 4.
 */
package uz.myid.android.sdk

class P2pErrorEvent(error: String?, screenFrom: String?) :
    AnalyticsEvent2(
        name = "p2p_error_show",
        screenName = "p2p",
        type = 4
    ) {

    val eventParams = CardErrorEventParams(null, error, screenFrom)

    /**
     * Each read returns the same eventParams instance, whose first argument is null.
     */
    override val params: (MessageSink) -> Unit get() = eventParams
}
