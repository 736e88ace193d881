package uz.myid.android.sdk

/**
 * UI contract for the SMS-confirmation screen.
 */
internal interface ScreenStore8 : Store3<ScreenEvent13, InstallmentSmsConfirmationState, ScreenEffect>
