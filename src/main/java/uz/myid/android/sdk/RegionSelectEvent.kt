package uz.myid.android.sdk

import kotlin.Unit

internal class RegionSelectEvent(
    flow : String?,
    regionId : Int
) : AnalyticsEvent2(
    name = EVENT_ID, screenName = "Microloan"
) {
    /**
     * One RegionFlowApplier is created per event, so every params run writes the same flow and
     * region_id.
     */
    override val params: MessageSink.() -> Unit =
        RegionFlowApplier(flow, regionId)

    private companion object {
        private const val EVENT_ID = "microloan_form_region_selector_select"
    }
}
