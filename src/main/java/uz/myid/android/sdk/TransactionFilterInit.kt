package uz.myid.android.sdk

// Writes the filter's flow and transaction type into the event parameters.
class TransactionFilterInit(val filter: MonitoringFilterTranTypeAction) : Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        val action = filter
        // The value comes first and the key second, which is the argument order setNamedValue
        // takes throughout.
        sink.setNamedValue(action.flow, "flow")
        sink.setNamedValue(action.tranTypeFilter, "tran_type_filter")
    }
}
