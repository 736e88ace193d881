/*
 * Transfer screen scan-click analytics event with no extra parameters.
 */
package uz.myid.android.sdk

internal class TransferScanClickEvent : AnalyticsEvent2(
    type = 4, name = "transfer_scan_click", screenName = "Transfer"
)
