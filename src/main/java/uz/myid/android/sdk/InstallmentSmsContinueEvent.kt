package uz.myid.android.sdk

/**
 * Click event for continuing on the installment SMS step.
 */
internal class InstallmentSmsContinueEvent : AnalyticsEvent2(eventName = "inst3_sms_continue_click", category = "Installment")
