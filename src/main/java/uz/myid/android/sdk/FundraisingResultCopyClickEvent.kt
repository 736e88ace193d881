/*
 * Analytics event for a copy click on the fundraising result. Its params record the source screen,
 * the flow and the card.
 */
package uz.myid.android.sdk

import kotlin.Unit

// Fundraising copy event
class FundraisingResultCopyClickEvent(flow: String, card: String?) : AnalyticsEvent(
    name = "fundraising_result_copy_click",
    screenName = "Cards"
) {
    /**
     * A null card is sent as the literal text IS NULL rather than omitted.
     */
    override val params: Function1<MessageSink, Unit> =
        { sink: MessageSink ->
            sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
            sink.setNamedValue(flow, "flow")
            sink.setNamedValue(card ?: "IS NULL", "card")
        }
}
