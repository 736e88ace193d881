/*
 * Builds the analytics event sent when a fundraising result is shared. Its params block writes the
 * source screen, the flow and the card into whatever MessageSink it receives.
 */
package uz.myid.android.sdk

class FundraisingShareClick(flow: String, card: String?) :
    AnalyticsEvent2(
        4,
        "fundraising_result_share_click",
        "Cards",
    ) {
    class ShareEventBlock(private val flow: String, private val card: String?) : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            val screen = sink.resolveValue(ScreenSource.SCREEN_FROM)
            sink.setNamedValue(screen, "screen_from")
            sink.setNamedValue(flow, "flow")
            // A null card is sent as the literal text "IS NULL", not skipped.
            sink.setNamedValue(this.card ?: "IS NULL", "card")
        }
    }

    val analyticsBlock: ShareEventBlock =
        ShareEventBlock(
            flow = flow,
            card = card,
        )

    override val params: (MessageSink) -> Unit get() {
        return analyticsBlock
    }
}
