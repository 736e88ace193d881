/*
 * Fixed analytics event for viewing the international transfer screen.
 */
package uz.myid.android.sdk

class InternationalTransferFragment2 : AnalyticsEvent2(
    4,
    "transfer_international_view",
    "International"
)
