/*
 * Immutable snapshot of the secret-code and confirmation inputs with their checks and loading
 * flag.
 */
package uz.myid.android.sdk

data class AuthSecretCodeState(
    val secretCode: String,
    val confirmSecretCode: String,
    val isSecretCodeValid: Boolean,
    val isConfirmSecretCodeValid: Boolean,
    val secretCodeErrors: List<Any>,
    val confirmSecretCodeErrors: List<Any>,
    val scenario: PageStep,
    val isLoading: Boolean,
    val secretCodeCaption: UiText?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val stateVersion: Int = 4
}
