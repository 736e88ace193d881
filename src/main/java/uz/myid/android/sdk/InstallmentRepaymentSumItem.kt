package uz.myid.android.sdk

/**
 * Analytics event for the installment repayment sum input, whose only parameter is the flow.
 */
internal class InstallmentRepaymentSumItem(flow: String) :
    AnalyticsEvent2(4, "inst_repayment_sum_input", "Installment") {

    override val params: MessageSink.() -> Unit = {
        setNamedValue(flow, "flow")
    }
}
