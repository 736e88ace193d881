/*
 * Analytics click event for going back to main from the transfer status screen.
 */
package uz.myid.android.sdk

class TransferStatusBackClick: AnalyticsEvent2(4, "transfer_status_back_to_main_click", "Status")
