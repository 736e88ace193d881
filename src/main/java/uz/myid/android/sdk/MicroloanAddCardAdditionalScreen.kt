package uz.myid.android.sdk

/**
 * Analytics event with a fixed name and category, whose parameters are built from the flow and
 * source screen.
 */
class MicroloanAddCardAdditionalScreen(flow: String, screenFrom: String) : AnalyticsEvent2(4, "microloan_add_card_additional_show", "Microloan") {

    val cardAddContent = FlowScreenErrorLogger(flow = flow, screenFrom = screenFrom, null)

    override val params: (EventParams) -> Unit get() = cardAddContent
}
