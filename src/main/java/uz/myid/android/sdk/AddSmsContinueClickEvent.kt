package uz.myid.android.sdk

/**
 * Analytics event for add sms form
 */
class AddSmsContinueClickEvent : AnalyticsEvent2(
    6,
    "auth_add_sms_continue_click",
    null
)
