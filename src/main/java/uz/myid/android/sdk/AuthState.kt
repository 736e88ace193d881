/*
 * Holds immutable form state; the defaults give empty text, nothing enabled or loading, no error
 * and an unknown input policy.
 */
package uz.myid.android.sdk

data class AuthState(
    val documentData: String = "",
    val dateOfBirth: String = "",
    val isEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val exception: ApiException2? = null,
    val allowInput: InputPolicy = InputPolicy.Unknown,
)
