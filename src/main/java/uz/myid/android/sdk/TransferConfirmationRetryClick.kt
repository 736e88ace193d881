/*
 * Declares the analytics event for a retry click on transfer confirmation.
 */
package uz.myid.android.sdk

internal class TransferConfirmationRetryClick :
    AnalyticsEvent2(4, name = "transfer_confirmation_retry_click", "Confirmation")
