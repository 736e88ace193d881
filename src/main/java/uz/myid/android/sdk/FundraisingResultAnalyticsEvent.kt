/*
 * Analytics event "fundraising_result_view" in the Cards group. A nested builder writes its
 * parameters when invoked: screen_from resolved by the sink, then flow, then card.
 */
package uz.myid.android.sdk

class FundraisingResultAnalyticsEvent(fundraisingFlow: String, cardHrid: String?) : AnalyticsEvent2(
    4,
    "fundraising_result_view",
    "Cards",
) {
    private val paramsBuilder = FundraisingResultParamsBuilder(
        fundraisingFlow = fundraisingFlow,
        cardHrid = cardHrid,
    )

    override val params: (MessageSink) -> Unit
        get() = paramsBuilder

    private class FundraisingResultParamsBuilder(
        private val fundraisingFlow: String,
        private val cardHrid: String?,
    ) : ((MessageSink) -> Unit) {
        override fun invoke(bundle: MessageSink) {
            bundle.setNamedValue(
                bundle.resolveValue(EventParam.SCREEN_FROM),
                "screen_from"
            )
            bundle.setNamedValue(fundraisingFlow, "flow")
            // A missing card id is sent as the literal "IS NULL", so the card parameter is always
            // present.
            bundle.setNamedValue(cardHrid ?: "IS NULL", "card")
        }
    }
}
