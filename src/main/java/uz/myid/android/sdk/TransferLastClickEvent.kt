/*
 * An analytics event with no fields that passes the fixed values 4, "transfer_last_click" and
 * "Transfer" to its base class.
 */
package uz.myid.android.sdk

class TransferLastClickEvent
    : AnalyticsEvent2(4, "transfer_last_click", "Transfer")
