/*
 * Writes the event's monitoring time, flow and transaction type filter into the sink under fixed
 * names.
 */
package uz.myid.android.sdk

internal class MonitoringParamsBuilder(
    private val event: ElapsedTimeEvent,
) : (MessageSink) -> Unit {

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(event.monitoringTime, "monitoring_time")
        sink.setNamedValue(event.flow, "flow")
        sink.setNamedValue(event.tranTypeFilter, "tran_type_filter")
    }
}
