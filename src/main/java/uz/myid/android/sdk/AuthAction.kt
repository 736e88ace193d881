/*
 * Sealed set of authentication actions; the OTP request is a stateless singleton.
 */
package uz.myid.android.sdk

sealed interface AuthAction {

    /** Запросить OTP */
    data object RequestOtp : AuthAction
}
