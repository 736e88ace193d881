package uz.myid.android.sdk

/**
 * Actions for the OTP flow; RequestOtpCode asks for a code.
 */
interface OtpAction {

    data object RequestOtpCode : OtpAction
}
