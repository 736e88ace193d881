/*
 * Defines an AnalyticsEvent2 built from 4, inst5_status_main_click and Installment.
 */
package uz.myid.android.sdk

internal class InstallmentMainClickEvent : AnalyticsEvent2(
    4,
    "inst5_status_main_click",
    "Installment"
)
