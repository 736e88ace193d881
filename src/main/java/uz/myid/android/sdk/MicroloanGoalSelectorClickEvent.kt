/*
 * An analytics event for a click on the microloan form goal selector. When tracked, it sends one
 * fixed message to the given store.
 */
package uz.myid.android.sdk

class MicroloanGoalSelectorClickEvent : AnalyticsEvent2(4, "microloan_form_goal_selector_click",
    "Microloan") {

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "microloan")
    }
}
