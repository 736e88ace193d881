/*
 * An analytics event for entering a fundraising amount. It records the flow, the card, the entered
 * value and whether entry completed, and the card may be null.
 */
package uz.myid.android.sdk

class FundraisingSumInputEvent(
    flow: String,
    card: String?,
    inputValue: String,
    completed: Boolean
) : AnalyticsEvent2(4, "fundraising_sum_input", "Cards") {
    /**
     * Each put takes the value first and the parameter key second.
     */
    override val params: (AnalyticsParams) -> Unit = { params ->
        params.put(flow, "flow")
        params.put(card, "card")
        params.put(inputValue, "input")
        params.put(completed, "completed")
    }
}
