/*
 * Analytics event for the "status_banner_approved_cancel_click" action that carries three string
 * parameters.
 */
package uz.myid.android.sdk

class InstallmentBannerEvent(
    contactTerm: String,
    proposedSum: String,
    renewableLimitPeriod: String
) : AnalyticsEvent2(4, "status_banner_approved_cancel_click", "Installment") {

    /**
     * Captures the constructor values. params returns this same lambda, which writes each value
     * under its fixed key.
     */
    private val builder: AnalyticsParams.() -> Unit = {
        setNamedValue(contactTerm, "contact_term")
        setNamedValue(proposedSum, "proposed_sum")
        setNamedValue(renewableLimitPeriod, "renewable_limit_period")
    }

    override val params: AnalyticsParams.() -> Unit get() = builder
}
