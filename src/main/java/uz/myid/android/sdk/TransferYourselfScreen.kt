/*
 * Defines the transfer_yourself_click analytics event under the Transfer screen name.
 */
package uz.myid.android.sdk

class TransferYourselfScreen : AnalyticsEvent2(
    4,
    name = "transfer_yourself_click",
    screenName = "Transfer",
)
