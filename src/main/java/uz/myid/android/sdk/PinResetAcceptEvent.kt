/*
 * Analytics event for a PIN reset accept click, whose parameters come from a builder of the flow.
 */
package uz.myid.android.sdk

internal class PinResetAcceptEvent(flow: String) : AnalyticsEvent2(
    4,
    "cards_pin_reset_accept_click",
    "Settings"
) {
    private val action = ScreenParamsBuilder(flow)

    override val params: Function1<EventParams, Unit> get() {
        return action
    }
}
