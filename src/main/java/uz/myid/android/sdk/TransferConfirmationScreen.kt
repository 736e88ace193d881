package uz.myid.android.sdk

/**
 * Analytics event for opening the transfer confirmation screen; the event name and group are
 * fixed.
 */
class TransferConfirmationScreen :
    AnalyticsEvent(
        eventName = "transfer_confirmation_view",
        group = "Confirmation",
    )
