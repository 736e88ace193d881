/*
 * Defines the "p2p_saved_click" analytics event on AnalyticsEvent2, whose params block writes the
 * card under "card" and the source screen under "screen_from".
 */
package uz.myid.android.sdk


class P2pSavedClickEvent(screenFrom: String, card: String) : AnalyticsEvent2(4, "p2p_saved_click", "p2p") {
    /**
     * The arguments are given in the order P2pSavedClickParams expects, card first, which is the
     * reverse of the outer constructor.
     */
    val paramsBuilder : Function1<MessageSink, Unit> = P2pSavedClickEvent.P2pSavedClickParams(card, screenFrom)

    override val params: Function1<MessageSink, Unit> get() = paramsBuilder

    class P2pSavedClickParams(val card : String, val screenFrom : String) : Lambda(1), Function1<MessageSink, Unit> {
        public override fun invoke(messageSink: MessageSink) {
            messageSink.setNamedValue(this.card, "card")
            messageSink.setNamedValue(this.screenFrom, "screen_from")
        }
    }
}
