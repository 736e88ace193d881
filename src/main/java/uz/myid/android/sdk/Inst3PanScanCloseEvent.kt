package uz.myid.android.sdk

/**
 * Logged when the installment card-number scan screen closes; it takes no parameters.
 */
class Inst3PanScanCloseEvent : AnalyticsEvent2(
    4,
    name = "inst3_pan_scan_close",
    screenName = "Installment"
)
