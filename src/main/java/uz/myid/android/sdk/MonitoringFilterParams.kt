/*
 * Writes a monitoring filter event into an analytics message sink. Each field goes under its
 * snake_case parameter name: the account and currency filter ids, the date bounds, the amount
 * bounds, the transaction type filters, the flow and the screen title.
 */
package uz.myid.android.sdk

class MonitoringFilterParams(private val event: MonitoringFilterEvent) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(event.accountFilterId, "account_filter_id")
        sink.setNamedValue(event.currencyFilterId, "currency_filter_id")
        sink.setNamedValue(event.filterDateStart, "filter_date_start")
        sink.setNamedValue(event.filterDateFinish, "filter_date_finish")
        sink.setNamedValue(event.filterMinAmount, "filter_min_amount")
        sink.setNamedValue(event.filterMaxAmount, "filter_max_amount")
        sink.setNamedValue(event.transactionTypeFilterId, "transaction_type_filter_id")
        sink.setNamedValue(event.tranTypeFilter, "tran_type_filter")
        sink.setNamedValue(event.flow, "flow")
        sink.setNamedValue(event.screenTitle, "screen_title")
    }
}
