/*
 * Analytics event for the installment SMS continue click, with a fixed name and screen name.
 */
package uz.myid.android.sdk

internal class InstallmentSmsContinueEvent : AnalyticsEvent2(name = "inst3_sms_continue_click", screenName = "Installment")
