/*
 * An analytics event for the microloan goal selector being shown, carrying the goal and source.
 */
package uz.myid.android.sdk

internal class GoalSelectorShowEvent(goal: String?, source: String?) :
    AnalyticsEvent(4, "microloan_form_goal_selector_show", "Microloan") {
    /**
     * The getter reads the action field when it is called, not while the object is being built.
     */
    override val provideAction: (EventParams.() -> Unit)
        get() = action

    private val action = GoalSelectorShowParams(goal, source, null)
}
