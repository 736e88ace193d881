package uz.myid.android.sdk

/**
 * Labeling for installment more click
 */
class InstallmentMoreClickEvent : AnalyticsEvent2(
    eventId = "inst_more_click",
    eventName = "Installment",
)
