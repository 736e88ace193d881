package uz.myid.android.sdk

/**
 * Why the identity check runs; its name travels as the "reqType" extra to the liveness screen and
 * on to the photo check.
 */
enum class CheckType {
    checkUser,
    checkDevice,
    codeWord,
    creditAccept,
    depositOTP,
    loanApplicationFormSend,
    remoteId,
    trustedDevices,
}
