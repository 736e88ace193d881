/*
 * Analytics event built with 4, "sms_view" and "Sms", reporting SmsAction(true) as params.
 */
package uz.myid.android.sdk

internal class SmsScreen: AnalyticsEvent2(
    4,
    "sms_view",
    "Sms")
{
    val smsAction = SmsAction(true)
    override val params get() = smsAction
}
