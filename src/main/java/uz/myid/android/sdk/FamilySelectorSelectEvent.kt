/*
 * Analytics event for a family choice on the microloan form. It sends the choice id as family_id
 * and dispatches store set to microloan when tracked.
 */
package uz.myid.android.sdk

class FamilySelectorSelectEvent(
    private val choiceId: String
) : AnalyticsEvent2(
    4,
    "microloan_form_family_selector_select",
    "Microloan"
) {

    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(choiceId, "family_id")
    }

    override fun track(properties: AnalyticsStore) {
        properties.dispatchMessage("store", "microloan")
    }
}
