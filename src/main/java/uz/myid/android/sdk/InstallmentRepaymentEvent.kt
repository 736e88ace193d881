package uz.myid.android.sdk

class InstallmentRepaymentEvent internal constructor(
    source: String
) : AnalyticsEvent2(eventName = "inst_repayment_view", businessName = "Installment") {
    private val handler = RepaymentHandler(source, null)

    override val messageSink: (EventParams) -> Unit
        get() = handler

    /**
     * Tags every repayment event with the store value "inst".
     */
    override fun initStore(ms: EventStore) {
        ms["store"] = "inst"
    }
}
