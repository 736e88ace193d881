package uz.myid.android.sdk

/**
 * Labeling for installment more click
 */
class InstallmentMoreClickEvent : AnalyticsEvent2(
    name = "inst_more_click",
    screenName = "Installment",
)
