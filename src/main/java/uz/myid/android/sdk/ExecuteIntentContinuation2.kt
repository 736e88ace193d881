/*
 * Handles the secret-code intent by passing its secret code to register.
 */
package uz.myid.android.sdk

suspend fun AuthRegistrationExecutor.executeIntent(
    intent: AuthSecretCodeState,
) {
    val secretCode = intent.secretCode
    register(secretCode)
}
