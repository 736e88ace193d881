/*
 * Analytics event with a fixed name and screen for installment schedule clicks.
 */
package uz.myid.android.sdk

internal class InstallmentScheduleClickEvent :
    AnalyticsEvent2(
        name = "inst_schedule_click",
        screenName = "Installment"
    )
