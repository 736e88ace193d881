/*
 * Defines the reg_add_sms_repeat_click analytics event with fixed constructor values.
 */
package uz.myid.android.sdk

class RegAddSmsRepeatClickEvent : AnalyticsEvent2(6, "reg_add_sms_repeat_click", null)
