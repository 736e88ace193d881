/*
 * Analytics event for the transfer exchange click on the Transfer screen, with a fixed name and
 * screen.
 */
package uz.myid.android.sdk

class TransferExchangeClickEvent : AnalyticsEvent2(
    4,
    name = "transfer_exchange_click",
    screenName = "Transfer"
)
