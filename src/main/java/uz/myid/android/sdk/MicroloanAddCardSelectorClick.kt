/*
 * Analytics event for the microloan add-card selector click; its params callback passes the flow
 * given at construction and the literal "flow" to AnalyticsParams.put.
 */
package uz.myid.android.sdk

class MicroloanAddCardSelectorClick(
    flow: String,
) : AnalyticsEvent(
    type = 4,
    name = "microloan_add_card_selector_click",
    screenName = "Microloan"
) {

    class MicroloanAddCardSelectorClickAction(
        private val flow: String,
    ) : Function1<AnalyticsParams, Unit> {

        override fun invoke(p: AnalyticsParams) {
            p.put(flow, "flow")
        }
    }

    val action = MicroloanAddCardSelectorClickAction(flow)
    override val params: Function1<AnalyticsParams, Unit> get() = action

}
