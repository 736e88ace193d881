/*
 * Writes flow under "flow" and the region id under "region_id" into a MessageSink. The flow value
 * may be null.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class RegionFlowApplier(
    private val flow : String?,
    private val regionId : Int
) : Function1<MessageSink, Unit> {
    override fun invoke(messageSinkScope: MessageSink) {
        messageSinkScope.setNamedValue(this@RegionFlowApplier.flow, "flow")
        messageSinkScope.setNamedValue(this@RegionFlowApplier.regionId, "region_id")
    }
}
