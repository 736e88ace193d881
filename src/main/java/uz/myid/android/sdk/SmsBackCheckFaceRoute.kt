/*
 * Fixed analytics event that passes 4, "sms_back_checkface" and "Sms" to its base.
 */
package uz.myid.android.sdk

internal class SmsBackCheckFaceRoute : AnalyticsEvent2(4, "sms_back_checkface", "Sms")
