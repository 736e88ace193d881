package uz.myid.android.sdk

/**
 * Event with no extra parameters, sent when the transfer scan control is tapped.
 */
internal class TransferScanClickEvent : AnalyticsEvent2(
    flow = 4, eventName = "transfer_scan_click", screenName = "Transfer"
)
