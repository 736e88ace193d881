/*
 * Serves wherever a (MessageSink) -> Unit is expected; each invoke writes dateFrom, dateTo, flow
 * and tranType, in that order, under constant keys.
 */
package uz.myid.android.sdk

/**
 * Writes the filter fields into the sink
 */
class FilterFieldsWriter(val filter: TransactionFilter) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(filter.dateFrom, DATE_FROM_FILTER_KEY)
        sink.setNamedValue(filter.dateTo, DATE_TO_FILTER_KEY)
        sink.setNamedValue(filter.flow, FLOW_KEY)
        sink.setNamedValue(filter.tranType, TRAN_TYPE_FILTER_KEY)
    }

    /**
     * These strings are the names the sink receives, so renaming one changes the written output.
     */
    companion object {
        private const val DATE_FROM_FILTER_KEY = "date_from_filter"
        private const val DATE_TO_FILTER_KEY = "date_to_filter"
        private const val FLOW_KEY = "flow"
        private const val TRAN_TYPE_FILTER_KEY = "tran_type_filter"
    }
}
