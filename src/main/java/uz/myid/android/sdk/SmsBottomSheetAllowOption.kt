package uz.myid.android.sdk

/**
 * Fixed analytics event; the leading 4 is passed through unchanged to AnalyticsEvent2.
 */
class SmsBottomSheetAllowOption : AnalyticsEvent2(
    4,
    event = "sms_bottomsheet_allow",
    category = "Sms"
)
