/*
 * Analytics event for p2p recent-input search, recording card type, input flag and source screen.
 */
package uz.myid.android.sdk

class P2pSearchRecentInputEvent(
    isInput: Int,
    screenFrom: String?,
    cardType: String?
) : AnalyticsEvent(4, "p2p_search_recent_input", "p2p") {

    override val params: AnalyticsParams.() -> Unit = {
        setNamedValue(cardType, "card")
        setNamedValue(isInput, "is_input")
        setNamedValue(screenFrom, "screen_from")
    }
}
