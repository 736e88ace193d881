/*
 * Microloan analytics event whose params callback writes the chosen family type and the flow under
 * fixed parameter names.
 */
package uz.myid.android.sdk

class FamilySelectEvent(familyType: Int, flow: String) : AnalyticsEvent2(
    4,
    "microloan_form_family_select",
    "Microloan"
) {
    val builder = FamilySelectBuilder(familyType, flow)

    /**
     * Each read returns the single builder created at construction.
     */
    override val params: Function1<EventParams, Unit> get() = builder

    class FamilySelectBuilder(
        private val familyType: Int,
        private val flow: String
    ) : Function1<EventParams, Unit> {
        override fun invoke(params: EventParams) {
            params.setNamedValue(familyType, "family_type")
            params.setNamedValue(flow, "flow")
        }
    }
}
