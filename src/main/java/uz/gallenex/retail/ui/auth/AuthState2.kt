/*
 * Sign-in outcomes sent on the view model's shared flows; only NotClientSecondDevice carries a
 * hash.
 */
package uz.gallenex.retail.ui.auth

sealed interface AuthState2 {
    data class NotClientSecondDevice(val hash: String) : AuthState2

    data object ClientSecondDevice : AuthState2

    data object ResetAuth : AuthState2

    data object AuthInvalidHash : AuthState2
}
