/*
 * Defines the sms_next_checkface analytics event in the Sms group, passing 4 to its base.
 */
package uz.myid.android.sdk

internal class SmsNextCheckface : AnalyticsEvent2(4, "sms_next_checkface", "Sms")
