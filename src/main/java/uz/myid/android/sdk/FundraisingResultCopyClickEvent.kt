package uz.myid.android.sdk

import kotlin.Unit

// Fundraising copy event
class FundraisingResultCopyClickEvent(flow: String, card: String?) : AnalyticsEvent(
    name = "fundraising_result_copy_click",
    category = "Cards"
) {
    /**
     * Runs against the sink when the event is sent. A null card is logged as "IS NULL", so the
     * param is always present.
     */
    override val propertiesSetter: Function1<MessageSink, Unit> =
        { sink: MessageSink ->
            sink.addParam(sink.savedValue(ScreenSource.SCREEN_FROM), "screen_from")
            sink.addParam(flow, "flow")
            sink.addParam(card ?: "IS NULL", "card")
        }
}
