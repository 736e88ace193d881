package uz.myid.android.sdk

import kotlin.Unit

internal class RegionSelectEvent(
    flow : String?,
    regionId : Int
) : AnalyticsEvent2(
    eventId = EVENT_ID, simpleName = "Microloan"
) {
    /**
     * The flow is sent under flow and the region id under region_id.
     */
    override val params: MessageSinkScope.() -> Unit =
        RegionFlowApplier(flow, regionId)

    private companion object {
        private const val EVENT_ID = "microloan_form_region_selector_select"
    }
}
