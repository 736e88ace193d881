package uz.myid.android.sdk

/** The Sms screen's event names, as AnalyticsSmsTracker passes them to ApplyScreenParamsOp. */
enum class SmsAnalyticsEvent(val value: String) {
    SMS_VIEW("sms_view"),
    SMS_NEXT_PIN("sms_next_pin"),
    SMS_BUTTON_AGAIN("sms_button_again"),
    SMS_INPUT_CLICK("sms_input_click"),
}
