/*
 * Analytics event for a microloan goal selector click that reports the given flow as "flow".
 */
package uz.myid.android.sdk

internal class GoalSelectorClickEvent(flow: String) : AnalyticsEvent2(
    4,
    "microloan_form_goal_selector_click",
    "Microloan",
) {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
    }
}
