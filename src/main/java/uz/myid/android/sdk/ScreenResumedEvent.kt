package uz.myid.android.sdk

/** The payment by requisites screen came to the front; posted on the app's event bus, which tracks it. */
class ScreenResumedEvent : AnalyticsEvent2(
    4,
    "payments_requisite_screen",
    "Payments"
)
