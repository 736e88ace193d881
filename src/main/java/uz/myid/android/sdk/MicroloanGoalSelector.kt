/*
 * Analytics event for picking a microloan goal; it tracks through the store and attaches the
 * chosen id under the name purpose_id.
 */
package uz.myid.android.sdk

class MicroloanGoalSelector(
    val choiceId: String,
) : AnalyticsEvent2(
    4,
    "microloan_form_goal_selector_select",
    "Microloan",
) {
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage(
            "store",
            "microloan",
        )
    }

    override val params: (MessageSink) -> Unit = { it.setNamedValue(choiceId, "purpose_id") }
}
