/*
 * Analytics event for a credit installment click on the Credit screen, carrying the caller's from
 * value as its flow parameter.
 */
package uz.myid.android.sdk

class CreditInstallmentClickEvent(
    from: String,
) : AnalyticsEvent(
    4,
    event = "credit_inst_click",
    screenName = "Credit",
) {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(from, "flow")
    }
}
