/*
 * Fixed analytics event whose params tag it, via FlowTagSetter, with the flow given at
 * construction.
 */
package uz.myid.android.sdk

class MicroloanCardSelectorAction(flow: String) : AnalyticsEvent2(
    4,
    "microloan_choose_card_selector_select",
    "Microloan",
) {
    override val params: Function1<EventParams, Unit> = FlowTagSetter(flow)
}
