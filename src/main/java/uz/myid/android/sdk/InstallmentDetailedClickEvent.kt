package uz.myid.android.sdk

/**
 * Analytics event with a fixed type, name and screen; it takes no constructor arguments.
 */
class InstallmentDetailedClickEvent : AnalyticsEvent2(
    type = 4,
    name = "inst1_detailed_click",
    screenName = "Installment"
)
