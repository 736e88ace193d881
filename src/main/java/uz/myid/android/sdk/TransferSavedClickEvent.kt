/*
 * Analytics event built from fixed arguments: 4, the key transfer_saved_click and Transfer.
 */
package uz.myid.android.sdk

class TransferSavedClickEvent : AnalyticsEvent2(
    4,
    "transfer_saved_click",
    "Transfer"
)
