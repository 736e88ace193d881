/*
 * Analytics event for the installment status continue click, with fixed name and screen.
 */
package uz.myid.android.sdk

class InstallmentContinueEvent internal constructor() :
    AnalyticsEvent2(name = "inst3_status_continue_click", screenName = "Installment")
