package uz.myid.android.sdk

/**
 * The microloan offer tapped on the home screen.
 */
class MicroloanClickEvent : AnalyticsEvent2(
    name = "microloan_click",
    screenName = "Main",
)
