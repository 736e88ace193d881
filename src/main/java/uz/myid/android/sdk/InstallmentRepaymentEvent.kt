/*
 * Analytics event for the installment repayment view: its params come from a RepaymentHandler
 * built from the source, and tracking writes store "inst".
 */
package uz.myid.android.sdk

class InstallmentRepaymentEvent internal constructor(
    source: String
) : AnalyticsEvent2(name = "inst_repayment_view", screenName = "Installment") {
    private val handler = RepaymentHandler(source, null)

    override val params: (EventParams) -> Unit
        get() = handler

    override fun track(ms: EventStore) {
        ms["store"] = "inst"
    }
}
