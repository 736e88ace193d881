/*
 * An Installment analytics event whose params return a FlowParamSetter, so logging it writes the
 * flow value into the sink.
 */
package uz.myid.android.sdk

class InstallmentRepaymentIdInputEvent(
    flow: String
) : AnalyticsEvent2(
    4,
    name = "inst_repayment_id_input",
    screenName = "Installment"
) {
    override val params: (MessageSink) -> Unit get() {
        return flowSetter
    }

    val flowSetter = FlowParamSetter(flow)
}
