/*
 * Defines the analytics event for the installment status continue-yes click.
 */
package uz.myid.android.sdk

class InstallmentStatusContinueYesClick : AnalyticsEvent2(
    4,
    "inst3_status_continue_yes_click",
    "Installment"
)
