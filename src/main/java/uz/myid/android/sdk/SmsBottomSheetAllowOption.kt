/*
 * Fixed analytics event "sms_bottomsheet_allow" with screen name "Sms" and no parameters.
 */
package uz.myid.android.sdk

class SmsBottomSheetAllowOption : AnalyticsEvent2(
    4,
    name = "sms_bottomsheet_allow",
    screenName = "Sms"
)
