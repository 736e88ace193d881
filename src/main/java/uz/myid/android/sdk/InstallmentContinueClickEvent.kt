/*
 * Fixed analytics event with a constant name in the Installment group.
 */
package uz.myid.android.sdk

class InstallmentContinueClickEvent: AnalyticsEvent2(
    4,
    "inst3_continue_click", "Installment"
)
