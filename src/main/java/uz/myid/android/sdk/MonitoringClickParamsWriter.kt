/*
 * Copies a transaction click event's account, currency and transaction-type filters and its flow
 * into an analytics message sink, each under its snake_case parameter name.
 */
package uz.myid.android.sdk

class MonitoringClickParamsWriter(private val event: MonitoringTransactionClickEvent) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(event.accountFilter, "account_filter")
        sink.setNamedValue(event.currencyFilter, "currency_filter")
        sink.setNamedValue(event.tranTypeFilter, "tran_type_filter")
        sink.setNamedValue(event.flow, "flow")
    }
}
