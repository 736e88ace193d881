/*
 * Analytics event "inst_repayment_pay_click" in the Installment group, carrying only the flow.
 */
package uz.myid.android.sdk

class InstallmentRepaymentPayEvent(
    flow: String
) : AnalyticsEvent(4, "inst_repayment_pay_click", "Installment") {

    override val params: EventParams.() -> Unit = {
        this.setNamedValue(flow, "flow")
    }
}
