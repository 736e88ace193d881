package uz.myid.android.sdk

class P2pViewConfig(screenFrom: String, card: String) : AnalyticsEvent2.AbsAnalyticsEvent("p2p_view", "p2p") {
    /**
     * Adds the card and the source screen as event parameters.
     */
    private val configurator: EventParams.() -> Unit = {
        setNamedValue(card, "card")
        setNamedValue(screenFrom, "screen_from")
    }
    override fun paramsBuilder(): EventParams.() -> Unit = configurator
    override fun dispatch(store: AnalyticsStore) = dispatchMessage(store, "store", "p2p")
}
