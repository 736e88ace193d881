/*
 * Copies the four fields of a date filter event into analytics properties. The period's title,
 * subtitle, flow and details are stored under `date_from_filter`, `date_to_filter`, `flow` and
 * `period_filter`.
 */
package uz.myid.android.sdk

internal class DateFilterPropertiesSetter(private val filter: MonitoringFilterEmptinessEvent) :
    (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        val period = filter
        // The value comes first and the property name second.
        sink.setNamedValue(period.title, "date_from_filter")
        sink.setNamedValue(period.subtitle, "date_to_filter")
        sink.setNamedValue(period.flow, "flow")
        sink.setNamedValue(period.details, "period_filter")
    }
}
