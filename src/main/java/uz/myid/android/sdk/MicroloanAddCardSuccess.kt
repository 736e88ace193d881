/*
 * Analytics view event for a successful microloan card addition, carrying the flow and screen.
 */
package uz.myid.android.sdk

class MicroloanAddCardSuccess(flow: String, screenFrom: String?) : AnalyticsEvent2(
    4,
    "microloan_add_card_success_view",
    "Microloan"
) {
    val constraint = MicroloanFlowParams(flow, screenFrom, null)

    override val params: Function1<EventParams, Unit> get() = constraint
}
