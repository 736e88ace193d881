/*
 * Analytics event transfer_confirmation_view, tied to the Confirmation screen.
 */
package uz.myid.android.sdk

class TransferConfirmationScreen :
    AnalyticsEvent(
        name = "transfer_confirmation_view",
        screenName = "Confirmation",
    )
