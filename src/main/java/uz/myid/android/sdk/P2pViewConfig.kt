/*
 * Analytics event p2p_view whose params record the card and screen_from values, and whose track
 * call dispatches through the given store.
 */
package uz.myid.android.sdk

class P2pViewConfig(screenFrom: String, card: String) : AnalyticsEvent2("p2p_view", "p2p") {
    private val configurator: EventParams.() -> Unit = {
        setNamedValue(card, "card")
        setNamedValue(screenFrom, "screen_from")
    }
    override val params: EventParams.() -> Unit get() = configurator
    override fun track(store: AnalyticsStore) = dispatchMessage(store, "store", "p2p")
}
