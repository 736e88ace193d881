package uz.myid.android.sdk

/**
 * Analytics event for a retry click on the transfer confirmation screen.
 */
internal class TransferConfirmationRetryClick :
    ConstraintWidget3(4, constValue = "transfer_confirmation_retry_click", "Confirmation")
