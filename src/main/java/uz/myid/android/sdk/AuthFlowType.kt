/*
 * Lists three flow kinds: AUTH, REGISTRATION and RESET_SECRET_CODE.
 */
package uz.myid.android.sdk

enum class AuthFlowType {
    AUTH,
    REGISTRATION,
    RESET_SECRET_CODE
}
