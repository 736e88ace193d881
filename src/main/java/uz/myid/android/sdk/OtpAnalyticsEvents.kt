package uz.myid.android.sdk

/**
 * Analytics event: the money-send OTP screen was shown
 */
class OtpScreenShownEvent : AnalyticsEvent2(
    4,
    "moneysend_otp_view",
    null
)

/**
 * Analytics event: the code in the money-send OTP field was changed
 */
class OtpCodeChangedEvent : AnalyticsEvent2(
    4,
    "moneysend_otp_input",
    null
)
