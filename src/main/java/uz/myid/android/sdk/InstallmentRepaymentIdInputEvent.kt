package uz.myid.android.sdk

class InstallmentRepaymentIdInputEvent(
    flow: String
) : AnalyticsEvent2(
    4,
    action = "inst_repayment_id_input",
    category = "Installment"
) {
    /**
     * Returns the setter that attaches the flow parameter to the outgoing message.
     */
    override fun configure(): (MessageSink) -> Unit {
        return flowSetter
    }

    /**
     * Sends the flow value under the "flow" name.
     */
    val flowSetter = FlowParamSetter(flow)
}
